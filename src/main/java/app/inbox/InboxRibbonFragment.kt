/*
 * Shows the inbox as a swipeable pager of tabbed ribbon pages with three floating action buttons,
 * and implements InboxRibbonView so other code can drive it. Dependencies come from a DI component
 * in onAttach, and the pager, tabs and buttons are wired in onViewCreated. Most of the view
 * methods call requireView, so they only work while the view exists. Page selections and button
 * taps go to RibbonCallbacks, which is started in onResume and stopped in onPause. Page content is
 * the model list held by the adapter, which setPagerModels replaces as a whole.
 */
package app.inbox

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.call.AppComponent2
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.chat.info.ParticipantRole
import app.connectivity.SnackbarHelper
import app.connectivity.SnackbarMessage
import app.settings.SettingsStore
import app.terminology.Industry
import app.util.SafeClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.ui.view.ViewPager
import com.syvario.uc.ui.widget.RibbonTabLayout

class InboxRibbonFragment : BaseFragment(), InboxRibbonView {

    /**
     * These fields are filled in onAttach, and every use goes through ?., so a dependency that was
     * never set makes the call a no-op.
     */
    private var pagerAdapter: ConversationPagerAdapter? = null
    private var listener: RibbonCallbacks? = null
    private var snackbarHelper: SnackbarHelper? = null
    private var taskContext: SettingsStore? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is cast to the concrete InboxRibbonComponentImpl to reach its providers;
        // any other component type throws ClassCastException here.
        initializeOrFinish { component ->
            (component
                .createMessageSender(FragmentModule(this), InboxRibbonViewHolder(this)) as app.ui.inbox.InboxRibbonComponentImpl)
                .apply {
                    pagerAdapter = pagerAdapterProvider.get()
                    listener = listenerProvider.get()
                    snackbarHelper = snackbarHelperProvider.get()
                    // The settings store is read later, in onViewCreated, to decide the tab strip
                    // height.
                    taskContext = activityComponent.appComponent.settingsStoreProvider.get()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.inbox_screen_ribbon_layout, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and starting in onResume keeps the listener active only while the fragment
        // is in the foreground.
        listener?.stop()
    }

    override fun onResume() {
        super.onResume()
        listener?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ViewPager>(R.id.ribbon_view_pager).let { pager ->
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // getOrNull turns a position outside the model list into a null model instead
                    // of an exception.
                    listener?.onPageSelected(pagerAdapter?.conversations?.getOrNull(position))
                }
            })
            // The tabs are set up after the adapter has been assigned, so they are built from the
            // adapter's pages.
            requireView().findViewById<RibbonTabLayout>(R.id.ribbon_tabs).setupWithViewPager(pager)
        }
        // For the ASSIGNMENT industry the tab strip is made 32dp tall, converted to pixels for the
        // screen density; at a density of 2.0 that is 64 px.
        if(taskContext?.industry == Industry.ASSIGNMENT) {
            val params = requireView().findViewById<RibbonTabLayout>(R.id.ribbon_tabs).layoutParams
            params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, resources.displayMetrics)
                .toInt()
        }
        // Each button forwards its tap to the listener through SafeClickListener; with no
        // listener, the tap does nothing.
        requireView().findViewById<FloatingActionButton>(R.id.start_chat_fab).setOnClickListener( SafeClickListener({ listener?.onChatClicked()}))
        requireView().findViewById<FloatingActionButton>(R.id.start_call_fab).setOnClickListener( SafeClickListener({ listener?.onCallClicked()}))
        requireView().findViewById<FloatingActionButton>(R.id.start_template_fab).setOnClickListener(SafeClickListener({ listener?.onTemplateClicked()}))


    }

    override fun setHomeTabTitle(homeTabTitle: String) {
        // getTabAt returns null when there are fewer than two tabs, and then the title is not set.
        requireView().findViewById<RibbonTabLayout>(R.id.ribbon_tabs).getTabAt(HOME_TAB_INDEX)?.text = homeTabTitle
    }

    override fun setClinicalContext(clinicalContext: ParticipantRole) {
        requireView().findViewById<RibbonTabLayout>(R.id.ribbon_tabs).setClinicalContext(clinicalContext)
    }

    override fun notifyDataChanged() {
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * ENABLED shows the button fully opaque, FADED shows it at 0.2 alpha, and HIDDEN removes it
     * from the layout.
     */
    private fun applyButtonState(button: View, state: ButtonState) {
        when(state) {
            ButtonState.ENABLED -> {
                button.visibility = View.VISIBLE
                button.alpha = ENABLED_BUTTON_ALPHA
            }
            ButtonState.FADED -> {
                button.visibility = View.VISIBLE
                button.alpha = FADED_BUTTON_ALPHA
            }
            // HIDDEN leaves alpha unchanged, so a button that was hidden while faded stays at 0.2
            // until it is set to ENABLED.
            ButtonState.HIDDEN -> button.visibility = View.GONE
        }
    }

    override fun setButtonState(button: FabButton, state: ButtonState) {
        when(button) {
            FabButton.FAB_CHAT -> applyButtonState(requireView().findViewById<FloatingActionButton>(R.id.start_chat_fab), state)
            FabButton.FAB_CALL -> applyButtonState(requireView().findViewById<FloatingActionButton>(R.id.start_call_fab), state)
            FabButton.FAB_TEMPLATE -> applyButtonState(requireView().findViewById<FloatingActionButton>(R.id.start_template_fab), state)
        }
    }

    override fun setPagerEnabled(enabled: Boolean) {
        requireView().findViewById<ViewPager>(R.id.ribbon_view_pager).isEnabled = enabled
    }

    override fun showConnectionSnackbar(connectionStateForSnackbar: SnackbarMessage) {
        snackbarHelper?.showEndReasonMessage(requireView(), connectionStateForSnackbar)
    }

    override fun setRibbonVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<RibbonTabLayout>(R.id.ribbon_tabs).visibility = visibility
    }

    /**
     * With no adapter, selectedTab is null and the elvis operator returns null early; otherwise
     * the pager's current index is passed to getTab.
     */
    override fun getCurrentModel(): InboxRibbonPagerModel? {
        val selectedTab = pagerAdapter
            ?.run { requireView().findViewById<ViewPager>(R.id.ribbon_view_pager).currentItem }
        return pagerAdapter?.getTab(selectedTab ?: return null)
    }

    /**
     * Replaces the whole model list and then notifies the pager so it rebuilds its pages; without
     * an adapter, nothing happens.
     */
    override fun setPagerModels(model: List<InboxRibbonPagerModel>) {
        pagerAdapter?.let {
            it.conversations = model
            it.notifyDataSetChanged()
        }
    }

    /**
     * Only the template button's icon changes; the chat and call icons come from the layout.
     */
    override fun setFabIcon(iconRes: Int) {
        requireView().findViewById<FloatingActionButton>(R.id.start_template_fab).setImageResource(iconRes)
    }

    override fun showDefaultPage() {
        // Passing false jumps straight to the home page without a smooth scroll.
        requireView().findViewById<ViewPager>(R.id.ribbon_view_pager).setCurrentItem(HOME_TAB_INDEX, false)
    }

}

/**
 * 0.2 is the translucent alpha used for FADED buttons, and 1 is the fully opaque alpha used for
 * ENABLED ones.
 */
private const val FADED_BUTTON_ALPHA = 0.2f
private const val ENABLED_BUTTON_ALPHA = 1f

/**
 * The home page is the second tab, index 1; setHomeTabTitle and showDefaultPage both use this
 * index.
 */
private const val HOME_TAB_INDEX = 1
