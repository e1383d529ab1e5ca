/*
 * Shows a conversation's context header (patient, place or subject) with a floating action bar,
 * and lets the user edit the conversation subject inside a contextual action bar. onCreate builds
 * a component around the fragment and takes the presenter, action factory, connection source and
 * logger from it. onResume then asks the presenter to load the conversation named by the
 * "conversation_id" argument, and the presenter drives the screen back through the
 * ConversationContextView methods. A connection-state subscription lives from onCreateView to
 * onDestroyView and collapses the open menu when XMPP drops. Editing runs from showEditing,
 * through the text watcher and saveContext, to isVisible, which restores the read-only layout.
 */
package app.conversation.context

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.alerts.Conversation
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.connectivity.ConnectionStateSource
import app.directory.ui.DirectoryActionFactory
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory2.actions.ActionListener
import app.log.Logger2
import app.ui.context.model.PatientContextModel
import app.ui.context.model.PlaceContextModel
import app.ui.context.model.SubjectContextModel
import app.util.SimpleTextWatcher
import app.util.orElseGet
import app.ui.cab.ContextualActionBar
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.directory.components.DirectoryActionBar
import com.syvario.uc.ui.view.ClearableEditText
import com.syvario.uc.ui.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class ConversationContextFragment : BaseFragment(), ConversationContextView, ActionListener,
    ContextualActionBar.CabCallback {
    /**
     * Assigned in onCreate; any call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ConversationContextPresenter
    private lateinit var appSettings: Logger2

    /**
     * Stays null until setConversation is called; every `conversation!!` use (directory actions,
     * getConversation, saveContext) throws until then.
     */
    private var conversation: Conversation? = null
    /**
     * The inflated layout. Its click listener toggles the action menu; hideActions clears that
     * listener and showInfoState restores it.
     */
    private var rootView: View? = null
    /**
     * Created by showEditing. While it is null, updateSaveMenu and the Enter-key check do nothing
     * and showInfoLines treats editing as inactive.
     */
    private var actionMode: ContextualActionBar? = null
    /**
     * Kept so that a later showEditing can detach the previous watcher instead of stacking a
     * second one on the edit field.
     */
    private var subjectWatcher: SimpleTextWatcher? = null

    private lateinit var directoryActionsFactory: DirectoryActionFactory
    private lateinit var connectionStatusService: ConnectionStateSource
    /**
     * Starts empty, so the first dispose() in onCreateView has nothing to cancel.
     */
    private var subscription: Disposable = Disposable.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        val appComponent = CoreApplication.instance.appComponent
        // Builds the screen component from this fragment's modules. The result is cast to
        // CallScreenComponent, so any other component type fails here with ClassCastException.
        val fdc = appComponent.contextTag(
            FragmentModule(this),
            ContextFragmentHolder(this)
        ) as CallScreenComponent
        // All other dependencies come from the same component, so they must be resolved before
        // onCreateView, which reads connectionStatusService.
        directoryActionsFactory = DirectoryActionFactory(fdc.appComponent.directoryStringsProvider.get())
        presenter = fdc.conversationContextPresenterProvider.get()
        connectionStatusService = fdc.appComponent.connectionStateSourceProvider.get()
        appSettings = fdc.appComponent.loggerProvider.get()
    }

    override fun onResume() {
        super.onResume()

        // Loads only when a "conversation_id" string argument exists. Because this runs on every
        // resume, returning to the fragment reloads the conversation.
        if (arguments != null && requireNotNull(requireArguments()).getString("conversation_id") != null) {
            val conversationId = requireArguments().getString("conversation_id")!!
            presenter.loadConversation(conversationId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the loadConversation call in onResume.
        presenter.pause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.conversation_context_layout, container, false)

        rootView = layout

        // Tapping the header toggles the floating action menu, but only while connected.
        rootView?.setOnClickListener { v: View? -> handleContextClick(this) }

        // Cancels any earlier subscription before replacing it, so at most one stays live per
        // view.
        subscription.dispose()
        subscription =
            connectionStatusService.observeState()
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ connected ->
                    if (!connected.isXmppConnected) {
                        val directoryActionBar = requireView().findViewById<DirectoryActionBar>(
                            R.id.context_actions
                        )
                        if (directoryActionBar.isFloatingMenuVisible) {
                            directoryActionBar.collapseMenu(true)
                        }
                    }
                }) { throwable: Throwable? ->
                    Log.e(
                        "ConversationContextFragment",
                        "Unexpected connection state",
                        throwable
                    )
                }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val view = requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
        // Routes taps on the action bar to onDirectoryAction.
        view.setActionListener(this)
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId

        // Only the save item is handled and reported as consumed; any other item, or a null item,
        // returns false.
        return if (id == R.id.save_context) {
            saveContext()
            true
        } else {
            false
        }
    }

    /**
     * Drops every action while offline. Otherwise it maps CallAction to the detail screen,
     * EditContext and NewMucContext to the presenter's conversation action, and LinkPatient to
     * dismiss; all other types are ignored.
     */
    override fun onDirectoryAction(action: DirectoryActionType, isOnline: Boolean) {
        if (!isOnline) {
            return
        }

        when (action) {
            DirectoryActionType.CallAction -> {
                presenter.openConversationDetail(conversation!!.idAsString)
            }

            DirectoryActionType.EditContext, DirectoryActionType.NewMucContext -> {
                presenter!!.onConversationAction(conversation!!)
            }

            DirectoryActionType.LinkPatient -> presenter!!.dismiss()
            else -> {}
        }
    }

    override fun setActionsEnabled(enabled: Boolean) {
        // The menu is collapsed before the bar is disabled, so no expanded menu is left open on a
        // disabled bar.
        if (!enabled && requireView().findViewById<DirectoryActionBar>(R.id.context_actions).isFloatingMenuVisible) {
            requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
                .collapseMenu(true)
        }
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .setActionBarEnabled(enabled)
        // Whether enabled or not, the supported actions are reset to the single room-call action.
        val roomCall =
            directoryActionsFactory.createRoomCallAction()
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .setSupportedActions(listOf(roomCall))
    }

    // Toggles the action menu, but only while connected
    private fun handleContextClick(fragment: ConversationContextFragment) {
        // Every caller here passes this fragment.
        if (fragment.connectionStatusService.isConnected()) {
            val contextActions =
                fragment.requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            if (contextActions.isFloatingMenuVisible) {
                contextActions.collapseMenu(true)
            } else {
                contextActions.expandMenu()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showContextModel(model: PatientContextModel) {
        requireView().findViewById<TextView>(R.id.context_title).text = model.name

        requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
            View.VISIBLE

        requireView().findViewById<TextView>(R.id.context_info_line1).text = model.location + "   " +
                model.mrn?.uppercase(Locale.ROOT)
        requireView().findViewById<TextView>(R.id.context_info_line2).text =
            model.gender + "   " + model.dob
        val pillowNumber = model.pillowNumber

        // A room-call action is offered only when pillowNumber is non-null and non-empty;
        // otherwise the action bar is hidden.
        if (!(pillowNumber.isNullOrEmpty())) {
            val roomCall =
                directoryActionsFactory.createRoomCallAction()
            requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
                .setSupportedActions(listOf(roomCall))
        } else {
            hideActions()
        }

        // showRootView only acts when the root is GONE.
        showRootView()
    }

    /**
     * Acts only when the bar is not already GONE. It also clears the root click listener, so
     * tapping the header stops toggling the menu.
     */
    override fun hideActions() {
        val contextActions =
            requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
        if (contextActions.visibility != View.GONE) {
            contextActions.visibility = View.GONE
            rootView?.setOnClickListener(null)
        }
    }

    fun showInfoState() {
        val editContext = requireView().findViewById<ClearableEditText>(R.id.edit_context)
        // Runs only while the edit field is GONE, which means it never disturbs an edit in
        // progress.
        if (editContext.visibility == View.GONE) {
            requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
                View.INVISIBLE
            requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
                .visibility = View.VISIBLE
            // Restores the click listener that hideActions removed.
            rootView?.setOnClickListener { v: View? -> handleContextClick(this@ConversationContextFragment) }
        }
    }

    /**
     * The action list comes from the presenter and is declared nullable.
     */
    override fun showOnlineActions() {
        showInfoState()
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .setSupportedActions(presenter!!.onlineActions)
    }

    override fun showOfflineActions() {
        showInfoState()
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .setSupportedActions(
                presenter.offlineActions
            )
    }

    /**
     * Each call builds a new contextual action bar on cab_stub with context_menu and this fragment
     * as callback, then swaps the title, info lines and actions for the edit field.
     */
    override fun showEditing(conversation: Conversation) {
        actionMode =
            ContextualActionBar(activity as AppCompatActivity, R.id.cab_stub)
                .apply {
                    setMenuRes(R.menu.context_menu)
                    setCloseDrawable(R.drawable.ic_arrow_back)
                    attach(this@ConversationContextFragment)
                    popupTheme = R.style.ThemeOverlay_Syvario_Light_ActionBar
                    toolbar?.popupTheme = R.style.ThemeOverlay_Syvario_Light_ActionBar
                    toolbar?.setTitleTextColor(
                        requireContext().getColor(
                            R.color.black_1000_87
                        )
                    )
                }

        // Save starts disabled. Because the watcher is attached after setText, a prefilled subject
        // leaves save disabled until the user edits the text.
        updateSaveMenu(false)
        requireView().findViewById<TextView>(R.id.context_title).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
            View.INVISIBLE
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .visibility = View.GONE
        requireView().findViewById<ClearableEditText>(R.id.edit_context).visibility =
            View.VISIBLE
        requireView().findViewById<ClearableEditText>(R.id.edit_context).requestFocus()

        // Prefills the current name and puts the cursor at its end, e.g. "Ward rounds" places the
        // selection at 11.
        if (conversation.isSubjectSet()) {
            requireView().findViewById<ClearableEditText>(R.id.edit_context)
                .setText(conversation.name, android.widget.TextView.BufferType.EDITABLE)
            requireView().findViewById<ClearableEditText>(R.id.edit_context)
                .setSelection(conversation.name!!.length)
        }

        // Detaches the watcher from any earlier edit session so that only one drives the save
        // item.
        subjectWatcher?.let {
            requireView().findViewById<ClearableEditText>(R.id.edit_context)
                .removeTextChangedListener(it)
        }
        subjectWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Save is enabled only for non-blank text: "   " keeps it disabled and " a"
                    // enables it.
                    updateSaveMenu(!s.isNullOrBlank())
                }
            }.also {
                requireView().findViewById<ClearableEditText>(R.id.edit_context)
                    .addTextChangedListener(it)
            }

        requireView().findViewById<ClearableEditText>(R.id.edit_context)
            .setOnKeyListener { v: View?, keyCode: Int, keyEvent: KeyEvent ->
                if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val saveEnabled =
                        actionMode?.menu?.getItem(0)?.isEnabled
                    if (orElseGet(saveEnabled) { false }) {
                        saveContext()
                        return@setOnKeyListener true
                    }
                }

                false
            }

        softKeyboardService.showKeyboard(
            requireView().findViewById<ClearableEditText>(
                R.id.edit_context
            )
        )
    }

    /**
     * GONE collapses both lines' space, unlike the INVISIBLE used by the editing and place states.
     */
    override fun hideContextInfo() {
        requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
            View.GONE
    }

    override fun showInfoLines() {
        val active = actionMode?.visible
        // A null action bar or a null visibility counts as not editing.
        val activeMode = orElseGet(active) { false }

        // While editing, the lines stay hidden so they do not overlap the edit field.
        if (!activeMode) {
            requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
                View.VISIBLE
        }
    }

    /**
     * Only sets text; visibility and the root view are left unchanged.
     */
    override fun showSubjectContext(subjectContextModel: SubjectContextModel) {
        requireView().findViewById<TextView>(R.id.context_title).text = subjectContextModel.subject
        requireView().findViewById<TextView>(R.id.context_info_line1).text = subjectContextModel.hint
    }

    override fun showPlaceContext(placeContextModel: PlaceContextModel) {
        requireView().findViewById<TextView>(R.id.context_title).text = placeContextModel.location
        requireView().findViewById<TextView>(R.id.context_info_line1).text = placeContextModel.unit
        requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
            View.INVISIBLE
        showRootView()
    }


    override fun getConversation(): Conversation {
        // Throws NullPointerException if setConversation has not run yet.
        return conversation!!
    }

    override fun setConversation(conversation: Conversation) {
        this.conversation = conversation
    }

    override fun onPrepareMenu(cab: ContextualActionBar, menu: Menu?): Boolean {
        return true
    }

    /**
     * Restores the read-only layout shown before showEditing, hides the keyboard and always
     * returns true.
     */
    override fun isVisible(cab: ContextualActionBar): Boolean {
        requireView().findViewById<TextView>(R.id.context_title).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.context_info_line1).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.context_info_line2).visibility =
            View.VISIBLE
        requireView().findViewById<DirectoryActionBar>(R.id.context_actions)
            .visibility = View.VISIBLE
        requireView().findViewById<ClearableEditText>(R.id.edit_context).visibility =
            View.GONE
        softKeyboardService.hideKeyboard()

        return true
    }

    override fun hideRootView() {
        // Only VISIBLE changes to GONE; an INVISIBLE root is left alone, and showRootView likewise
        // changes only GONE.
        if (rootView != null && rootView!!.visibility == View.VISIBLE) {
            rootView!!.visibility = View.GONE
        }
    }

    fun showRootView() {
        if (rootView != null && rootView!!.visibility == View.GONE) {
            rootView!!.visibility = View.VISIBLE
        }
    }

    fun saveContext() {
        val editText = requireView().findViewById<ClearableEditText>(R.id.edit_context)
        // Sends the raw field text, untrimmed, and needs a conversation set. The action bar then
        // refreshes its visibility.
        presenter!!.saveSubject(conversation!!, editText.text.toString())
        actionMode?.refreshVisibility()
    }

    fun updateSaveMenu(enabled: Boolean) {
        val item = actionMode?.menu?.getItem(0)
        item?.isEnabled = enabled
        // Drawable alpha runs from 0 to 255, so 128 draws a disabled icon at about half opacity.
        item?.icon?.alpha = if (enabled) 255 else 128
    }

    companion object {
        const val initialFlag = 0
    }
}
