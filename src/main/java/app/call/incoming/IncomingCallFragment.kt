/*
 * Runs the incoming-call screen. onCreate reads a session id, a call id and a background flag from
 * the fragment arguments, builds an IncomingCallModel and wires an IncomingCallPresenterImpl from
 * the app component. The presenter then drives the screen back through the IncomingCallView
 * methods here, which switch containers between VISIBLE and GONE, fill in caller and context text,
 * show toasts, and finish or background the host activity. Lifecycle callbacks call into the
 * presenter in a fixed mapping: onCreate calls acceptCall, onStart calls holdAndAcceptCall,
 * onResume calls start, onPause calls dispose and onStop calls rejectCall. Four
 * FloatingActionButtons reach the presenter through ButtonClickListener by index.
 */
package app.call.incoming

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.info.FragmentModule
import app.call.context.AvatarLoader
import app.call.context.JidResolver
import app.callstatus.BaseFragment
import app.coverage.CoverageAlertFormatter
import app.coverage.CoverageResources
import app.directory.patient.AgeTextFormatter
import app.ui.common.ToastNotifier
import app.presence.avatar.AvatarWithPresenceStackedModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresenceStacked

class IncomingCallFragment : BaseFragment(), IncomingCallView {

    /**
     * Assigned only in onCreate, and onStart, onResume, onPause, onStop and every button click
     * read it, so each of them depends on onCreate having run first.
     */
    private lateinit var presenter: IncomingCallController
    /**
     * Assigned in onCreate after the presenter is built, and read only by setCallerName.
     */
    private lateinit var toastDialog: ToastNotifier

    companion object {
        /**
         * These are the indices passed to ButtonClickListener, and onClick sends BUTTON_ONE and
         * BUTTON_TWO to the same presenter call.
         */
        private const val BUTTON_ONE = 0

        private const val BUTTON_TWO = 1

        private const val BUTTON_THREE = 2

        private const val BUTTON_FOUR = 3
    }

    /**
     * takeIf yields VISIBLE only when show is true, and the null branch sets GONE, so this toggles
     * accept_container.
     */
    override fun setHoldAndAcceptVisible(show: Boolean) {
        RelativeLayout.VISIBLE.takeIf { show }?.let { requireView().findViewById<RelativeLayout>(R.id.accept_container).visibility = it }
            ?: run { requireView().findViewById<RelativeLayout>(R.id.accept_container).visibility = RelativeLayout.GONE }
    }

    /**
     * Uses the same VISIBLE/GONE pattern, but here it acts on end_and_accept_container.
     */
    override fun setAcceptVisible(show: Boolean) {
        RelativeLayout.VISIBLE.takeIf { show }?.let { requireView().findViewById<RelativeLayout>(R.id.end_and_accept_container).visibility = it }
            ?: run { requireView().findViewById<RelativeLayout>(R.id.end_and_accept_container).visibility = RelativeLayout.GONE }
    }

    /**
     * Uses the same VISIBLE/GONE pattern, but here it acts on hold_and_accept_container.
     */
    override fun setRejectVisible(show: Boolean) {
        RelativeLayout.VISIBLE.takeIf { show }?.let { requireView().findViewById<RelativeLayout>(R.id.hold_and_accept_container).visibility = it }
            ?: run { requireView().findViewById<RelativeLayout>(R.id.hold_and_accept_container).visibility = RelativeLayout.GONE }
    }

    /**
     * ButtonClickListener holds only a fragment reference and reaches the presenter through this
     * getter.
     */
    fun getPresenter(): IncomingCallController {
        return presenter
    }

    /**
     * A non-null model is handed to the stacked avatar view. Null hides that view instead, and
     * nothing in this class makes it visible again.
     */
    override fun showAlert(avatarWithPresence: AvatarWithPresenceStackedModel?) {
        avatarWithPresence?.let { requireView().findViewById<AvatarWithPresenceStacked>(R.id.contact_avatar_stack).setModel(it) }
            ?: run { requireView().findViewById<View>(R.id.contact_avatar_stack).visibility = View.GONE }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    override fun finish() {
        activity?.finish()
    }

    override fun showCallPanel() {
        // Sends the whole task to the background instead of finishing it. The resulting stop
        // triggers onStop and with it rejectCall.
        activity?.moveTaskToBack(true)
    }

    /**
     * Uses the same VISIBLE/GONE pattern on reject_container.
     */
    override fun setEndAndAcceptVisible(enabled: Boolean) {
        RelativeLayout.VISIBLE.takeIf { enabled }?.let { requireView().findViewById<RelativeLayout>(R.id.reject_container).visibility = it }
            ?: run { requireView().findViewById<RelativeLayout>(R.id.reject_container).visibility = RelativeLayout.GONE }
    }

    /**
     * The text goes to a toast rather than to a view on this screen.
     */
    override fun setCallerName(message: String) {
        toastDialog.showToast(message)
    }

    /**
     * A null value clears the call_status text.
     */
    override fun setCallTitle(text: String?) {
        requireView().findViewById<TextView>(R.id.call_status).text = text
    }

    /**
     * Swaps caller_title for transferor_info. setCallStatus later shows caller_title again but
     * leaves transferor_info visible.
     */
    override fun setCallerTitle(transferorInfo: String) {
        requireView().findViewById<TextView>(R.id.transferor_info).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.caller_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.transferor_info).text = transferorInfo
    }

    /**
     * Only the title and header color are always set. The icon and the body appear only when they
     * are supplied.
     */
    override fun showCallContext(title: String, closeIcon: Drawable?, headerBackgroundColor: Int, body: List<String>) {
        requireView().findViewById<TextView>(R.id.context_title_bar_text).text = title
        requireView().findViewById<RelativeLayout>(R.id.context_title_bar).setBackgroundColor(headerBackgroundColor)
        // A null icon leaves the icon view in its previous visibility.
        closeIcon?.let {
            requireView().findViewById<ImageView>(R.id.context_title_bar_icon).setImageDrawable(it)
            requireView().findViewById<ImageView>(R.id.context_title_bar_icon).visibility = View.VISIBLE
        }
        // Lines are joined with newlines, so ["A", "B"] becomes "A\nB". An empty list leaves both
        // the body text and context_details as they were.
        if (body.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.context_body_text).text = body.joinToString("\n")
            requireView().findViewById<TextView>(R.id.context_body_text).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.context_details).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become an empty string or false, so the model is always built.
        val sessionId = arguments?.getString("SESSION_ID").orEmpty()
        val callId = arguments?.getString("CALL_ID").orEmpty()
        val isAppInBackground = arguments?.getBoolean("APPINBACKGROUND") ?: false
        val model = IncomingCallModel(sessionId, callId, isAppInBackground)
        // The component is built around this fragment as view together with its model, and the
        // presenter's view and model are read back from serviceSessionProvider.
        val binder = CoreApplication.instance.getAppComponent().callEventMarker(
            FragmentModule(this),
            CallViewAndModel(this, model)
        )
        // The mapper, avatar, JID and coverage helpers are built here by hand, and the remaining
        // collaborators come straight from the app component providers.
        presenter = IncomingCallPresenterImpl(
            view = binder.serviceSessionProvider.view,
            signalingManager = binder.appComponent.signalingCoreManagerProvider.get(),
            signalingProcessor = binder.appComponent.signalDispatcherProvider.get(),
            voiceCallManager = binder.appComponent.voiceCallControllerProvider.get(),
            voiceCallList = binder.appComponent.voiceCurrentCallListProvider.get(),
            eventBusWrapper = binder.appComponent.eventBus.get(),
            engageBroadcastManager = binder.appComponent.engageBroadcastManagerProvider.get(),
            avatarWithPresenceStackedService = AvatarLoader(binder.appComponent.avatarProviderProvider.get()),
            log = binder.appComponent.loggerProvider.get(),
            audioControlService = binder.appComponent.audioControlServiceProvider.get(),
            jidService = JidResolver(binder.appComponent.settingsStoreProvider.get()),
            analytics = binder.appComponent.analyticsProvider.get(),
            model = binder.serviceSessionProvider.model,
            navigationService = binder.chatNavigatorProvider.get(),
            callModelMapper = IncomingCallMapper(
                alertParameterRepository = binder.appComponent.alertParameterReaderProvider.get(),
                conversationRepository = binder.appComponent.conversationRepositoryProvider.get(),
                patientRepository = binder.appComponent.conversationContextRepositoryProvider.get(),
                patientAgeFormatter = AgeTextFormatter(binder.appComponent.resourcesProvider.get()),
                resources = CallResources(
                    resources = binder.appComponent.resourcesProvider.get(),
                    industryMapper = binder.appComponent.terminologyMapperProvider.get()
                ),
                voiceCallList = binder.appComponent.voiceCurrentCallListProvider.get(),
                coverageContextSynthesizer =
                CoverageAlertFormatter(
                    coverageResources = CoverageResources(
                        resources = binder.appComponent.resourcesProvider.get()
                    ),
                    contactRepository = binder.appComponent.contactRepositoryProvider.get(),
                    dateUtils = binder.appComponent.messageTimeFormatterProvider.get()
                ),
                configurationRepository = binder.appComponent.settingsStoreProvider.get()
            ),
            signalingNavigationService = binder.appComponent.signalingNavigationServiceProvider.get(),
            conversationRepository = binder.appComponent.conversationRepositoryProvider.get(),
            contactRepository = binder.appComponent.contactRepositoryProvider.get(),
            incomingCallNotifier = binder.appComponent.incomingCallNotifierProvider.get(),
            callerNameSignalProcessor = binder.appComponent.callerNameSignalProcessorProvider.get(),
            callContactLoaderService = binder.appComponent.createResourceManager()
        )
        toastDialog= binder.appComponent.toastNotifierProvider.get()
        // Runs once per creation and before onCreateView. Every view setter here uses requireView,
        // which throws IllegalStateException until the view exists.
        presenter.acceptCall()
    }

    /**
     * Passing false for attachToRoot leaves attaching to the fragment framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pausing and resuming can repeat, so dispose and start may be called in alternating pairs
     * many times.
     */
    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * onStart runs before onResume each time the fragment becomes visible, so holdAndAcceptCall
     * precedes start.
     */
    override fun onStart() {
        super.onStart()
        presenter.holdAndAcceptCall()
    }

    /**
     * Runs on every stop, including one caused by showCallPanel moving the task back.
     */
    override fun onStop() {
        super.onStop()
        // on call activity stopped
        presenter.rejectCall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own listener carrying a fixed index, and the index alone decides
        // the presenter call.
        requireView().findViewById<FloatingActionButton>(R.id.accept_btn).setOnClickListener(ButtonClickListener(BUTTON_ONE, this))
        requireView().findViewById<FloatingActionButton>(R.id.hold_and_accept_btn).setOnClickListener(ButtonClickListener(BUTTON_TWO, this))
        requireView().findViewById<FloatingActionButton>(R.id.end_and_accept_btn).setOnClickListener(ButtonClickListener(BUTTON_THREE, this))
        requireView().findViewById<FloatingActionButton>(R.id.reject_btn).setOnClickListener(ButtonClickListener(BUTTON_FOUR, this))
    }

    /**
     * Makes caller_title visible again, undoing the hide done in setCallerTitle.
     */
    override fun setCallStatus(name: String, title: String) {
        requireView().findViewById<TextView>(R.id.caller_name).text = name
        requireView().findViewById<TextView>(R.id.caller_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.caller_title).text = title
    }

    private fun getLayoutId(): Int {
        return R.layout.fragment_incoming_call
    }

    // Routes a click on one of the four call buttons, chosen by index, to the presenter
    class ButtonClickListener(val buttonId: Int, private val fragment: IncomingCallFragment) : View.OnClickListener {
        /**
         * The clicked view v is ignored. accept_btn and hold_and_accept_btn call hangUp,
         * end_and_accept_btn calls ignoreCall, reject_btn calls endAndAcceptCall, and any other
         * index throws NullPointerException.
         */
        override fun onClick(v: View?) {
            when (buttonId) {
                BUTTON_ONE, BUTTON_TWO -> fragment.getPresenter().hangUp()
                BUTTON_THREE -> fragment.getPresenter().ignoreCall()
                BUTTON_FOUR -> fragment.getPresenter().endAndAcceptCall()
                else -> throw NullPointerException()
            }
        }
    }
}
