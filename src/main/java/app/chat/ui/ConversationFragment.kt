/*
 * Shows one conversation as a reversed message list with a compose bar, and hands most user
 * actions to the injected presenter, which drives the screen back through the ChatFragmentView
 * methods. In onAttach, dependencies are injected and the presenter gets the conversation id,
 * message uuid, archive flag and created time from the "args" parcelable. onActivityCreated builds
 * the adapter, touch and scroll listeners, then calls presenter.onViewReady. Keyboard state
 * arrives as a broadcast that is registered in onResume and unregistered in onPause; it is kept in
 * keyboardVisible, which ScrollListener and setKeyboardVisible read. The photo flow starts
 * CameraActivity with request code 101 and gives both returned Media objects to the presenter.
 */
package app.chat.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.actionpanel.ActionPanelFragment
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.chat.data.ConversationMessage
import app.chat.data.MessageModel
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarDisplay
import app.connectivity.SnackbarHelper
import app.connectivity.SnackbarService
import app.device.DensityConverter
import app.device.config.EngageBroadcastManager
import app.di.factory.PhoneLinkifier
import app.event.VinaAction
import app.inbox.RibbonStateStore
import app.log.Logger2
import app.receipt.ReceiptQueue
import app.roster.search.AvatarLoader
import app.roster.search.RosterScrollListener
import app.service.connection.XmppServiceConnection
import app.settings.SettingsManager
import app.ui.Analytics
import app.ui.scroll.CompositeScrollListener
import app.chat.ui.VelocityTrackingTouchListener
import app.chat.ui.VisiblePositionTracker
import app.ui.view.showAbove
import app.device.view.toAlpha
import app.device.view.toVisibility
import app.util.ItemPopup
import app.util.SafeClickListener
import app.util.orElse
import app.util.safeLet
import com.jakewharton.rxbinding3.widget.textChanges
import com.squareup.picasso.Picasso
import com.syvario.uc.R
import app.media.cache.Media
import com.syvario.uc.ui.photo.CameraActivity
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_chat.*
import java.util.Date
import javax.inject.Inject

/**
 * Implements ChatFragmentView for the presenter and Callback2, whose run2 opens the camera.
 */
class ConversationFragment : BaseFragment(), ChatFragmentView, Callback2 {

    // Reversed so that position 0 is the latest message, shown at the bottom
    @JvmField val layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }

    /**
     * Serves two roles: it moves the popup anchor in updateCallButton, and it is the factory
     * handed to ItemPopup.createPopup in showUrgentCallPopup.
     */
    @Inject lateinit var vinaPopupWindowFactory: ItemPopup
    /**
     * Every presenter call goes through a null check, so calls made before injection do nothing;
     * the adapter is built only when it is non-null.
     */
    @JvmField @Inject var presenter: ChatFragmentPresenter? = null

    @JvmField @Inject var analytics: Analytics? = null
    @JvmField @Inject var avatarLoader: AvatarLoader? = null
    @JvmField @Inject var featureFlags: SettingsManager? = null
    @JvmField @Inject var connectionStateSource: ConnectionStateSource? = null
    @JvmField @Inject var broadcastManager: EngageBroadcastManager? = null
    @JvmField @Inject var clipboard: ClipboardManager? = null
    @JvmField @Inject var logger: Logger2? = null
    @JvmField @Inject var receiptQueue: ReceiptQueue? = null
    @JvmField @Inject var xmppServiceConnection: XmppServiceConnection? = null
    @JvmField @Inject var phoneLinkifier: PhoneLinkifier? = null
    @JvmField @Inject var ribbonStateStore: RibbonStateStore? = null
    @JvmField @Inject var snackbarHelper: SnackbarHelper? = null
    @JvmField @Inject var snackbarService: SnackbarService? = null

    /**
     * Accessing these before injection throws; they are only read in onActivityCreated, which runs
     * after the injection in onAttach.
     */
    @Inject lateinit var incomingVoicemailViewHolderFactory: IncomingVoicemailViewHolderFactory
    @Inject lateinit var systemExpiredMessageViewHolderFactory: SystemExpiredMessageViewHolderFactory
    @Inject lateinit var systemMessageViewHolderFactory: SystemMessageViewHolderFactory
    @Inject lateinit var newMessageBarViewHolderFactory: NewMessageBarViewHolderFactory
    @Inject lateinit var tapToAddUserViewHolderFactory: TapToAddUserViewHolderFactory
    @Inject lateinit var noOtherParticipantsViewHolderFactory: NoOtherParticipantsViewHolderFactory

    /**
     * Stays null until onActivityCreated finds a presenter; until then setMessages and the
     * visible-position callback skip it.
     */
    @JvmField var messageAdapter: MessageAdapter? = null

    /**
     * Source of lastVisiblePosition for scrollToPendingPosition; it stays null when avatarLoader
     * was not injected.
     */
    @JvmField var scrollListener: CompositeScrollListener? = null
    /**
     * Written only by ScrollListener when scrolling stops. It starts false, so isAtBottom reports
     * false until the first idle scroll.
     */
    @JvmField var atBottom: Boolean = false
    /**
     * Captured in onViewCreated, before any error tint, so setMessageTextError can restore the
     * original color.
     */
    @JvmField var defaultTextColor: Int = 0
    /**
     * Set by keyboardReceiver and forced false in onPause. setKeyboardVisible reads it but never
     * writes it, so it changes only when a broadcast arrives.
     */
    @JvmField var keyboardVisible: Boolean = false

    /**
     * Passed to ChatMessageViewHolderFactory, so view holder subscriptions end in onDestroyView.
     * It is recreated in onActivityCreated because a disposed CompositeDisposable disposes
     * anything added to it later.
     */
    @JvmField var disposables = CompositeDisposable()

    /**
     * The boolean extra is keyed by the VINA_KEYBOARD name; if the extra is missing, it defaults
     * to false and is treated as keyboard hidden.
     */
    @JvmField val keyboardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(VinaAction.VINA_KEYBOARD.toString(), false)) {
                keyboardVisible = true
                presenter?.onKeyboardShown()
            } else {
                keyboardVisible = false
                // Posted to the list's queue, so the jump to the latest message runs after pending
                // layout work instead of inside the broadcast.
                conversation_list.post { scrollToPosition(DEFAULT_POSITION) }
                presenter?.onKeyboardHidden()
            }
        }
    }

    override fun showSnackbar(snackbarDisplay: SnackbarDisplay) {
        snackbarHelper?.showSnackbarDisplay(requireView(), snackbarDisplay)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before the presenter call below; otherwise presenter is still null and
        // initialize is skipped.
        initializeOrFinish {
            it.chatComponent(FragmentModule(this), ContextHolder(this)).inject(this)
        }

        // With no arguments the ids are null, the archive flag is false and the created time is
        // Date(0), the epoch.
        val args = arguments?.getParcelable<ChatFragmentArguments>("args")
        presenter?.initialize(args?.conversationId,
                args?.messageUuid?.uuid,
                args?.isArchiveCase ?: false,
                args?.createdTime ?: Date(0))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerForContextMenu(conversation_list)
        // Compose starts disabled until the presenter enables it.
        setComposeEnabled(false)

        call_participant.setOnClickListener(SafeClickListener({ presenter?.onCallParticipantClicked() }))
        // Returning true consumes the long press, so no ordinary click follows it.
        call_participant.setOnLongClickListener {
            presenter?.onCallParticipantLongClicked()
            true
        }

        // The setting is read as a Long with a default of 500 and narrowed to Int; if featureFlags
        // is null the limit is also 500. LengthFilter drops typed or pasted characters beyond that
        // length.
        val maxMessageSize = featureFlags?.getLong("maxMessageSize", 500L)?.toInt() ?: 500
        message_text.filters = arrayOf(InputFilter.LengthFilter(maxMessageSize))

        send_button.setOnClickListener { presenter?.onSendClicked() }
        acknowledge_toggle.setOnClickListener { presenter?.onAcknowledgeToggled() }
        add_participant.setOnClickListener(SafeClickListener({ presenter?.onAddParticipantClicked() }))
        user_left_hint_action_button.setOnClickListener { presenter?.onUserLeftHintActionClicked() }
        no_participant_hint_action_button.setOnClickListener { presenter?.onNoParticipantHintActionClicked() }

        defaultTextColor = message_text.currentTextColor
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clears subscriptions left from an earlier view and starts a fresh container for the new
        // view holders.
        disposables.dispose()
        disposables = CompositeDisposable()

        // Each injected dependency is asserted non-null here, so a missing binding throws while
        // the adapter is being built.
        if (presenter != null) {
            messageAdapter = MessageAdapter(
                    ChatMessageViewHolderFactory(
                            receiptQueue!!,
                            requireActivity(),
                            avatarLoader!!,
                            featureFlags!!,
                            Picasso.get(),
                            disposables,
                            xmppServiceConnection!!,
                            connectionStateSource!!,
                            analytics!!,
                            clipboard!!,
                            logger!!,
                            phoneLinkifier!!),
                    incomingVoicemailViewHolderFactory,
                    systemExpiredMessageViewHolderFactory,
                    systemMessageViewHolderFactory,
                    newMessageBarViewHolderFactory,
                    tapToAddUserViewHolderFactory,
                    noOtherParticipantsViewHolderFactory)

            conversation_list.setHasFixedSize(false)
            conversation_list.layoutManager = layoutManager
            conversation_list.adapter = messageAdapter
        }

        // One converter is shared by the touch listener and the position tracker, so both measure
        // in the same units.
        val densityConverter = DensityConverter(resources.displayMetrics)
        val velocityTrackingTouchListener = VelocityTrackingTouchListener(densityConverter)
        // Records fling velocity that VisiblePositionTracker reads when it decides which rows
        // count as seen.
        conversation_list.setOnTouchListener(velocityTrackingTouchListener)

        // Inside run, this is the avatarLoader handed to RosterScrollListener; without a loader no
        // scroll listener is attached at all.
        avatarLoader?.run {
            val settings = featureFlags
            // With position tracking on, a third listener reports seen messages; with it off,
            // presenter.onMessageVisible is never called.
            scrollListener = if (settings != null && settings.isPositionTrackingEnabled()) CompositeScrollListener(
                    ScrollListener(),
                    RosterScrollListener(this, ribbonStateStore),
                    VisiblePositionTracker(densityConverter, velocityTrackingTouchListener,
                            featureFlags?.isPositionTrackingStrict()!!,
                            object : VisiblePositionTracker.PositionListener {
                                override fun onPositionVisible(position: Int) {
                                    // Maps the adapter position to its message uuid; if the
                                    // adapter is missing, the presenter receives null.
                                    presenter?.onMessageVisible(messageAdapter?.items?.get(position)?.uuid)
                                }
                            })) else CompositeScrollListener(
                    RosterScrollListener(this, ribbonStateStore),
                    ScrollListener())

            conversation_list.addOnScrollListener(scrollListener!!)
        }

        // Called last, so the adapter and listeners exist before the presenter starts pushing
        // messages and state.
        presenter?.onViewReady()
    }

    override fun onPause() {
        super.onPause()

        // Reset here because the receiver is unregistered below and would otherwise miss a hide
        // broadcast while paused.
        keyboardVisible = false

        presenter?.onKeyboardHidden()
        presenter?.onPause()
        avatarLoader?.cancelRequests()
        broadcastManager?.unregisterReceiver(keyboardReceiver)
    }

    override fun onResume() {
        super.onResume()

        avatarLoader?.cancelRequests()
        presenter?.onResume()

        // Pairs with the unregisterReceiver in onPause, so keyboard broadcasts are received only
        // while resumed.
        broadcastManager?.run {
            val filter = VinaAction.VINA_KEYBOARD.createIntentFilter()
            registerReceiver(keyboardReceiver, filter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ends view holder subscriptions tied to this view; onActivityCreated makes a new
        // container for the next view.
        disposables.dispose()
    }

    override fun navigateBack() {
        (activity as? ChatActivityListener)?.onNavigateBack()
    }

    override fun finish() {
        activity?.finish()
    }

    override fun focusMessageText() {
        message_text.requestFocus()
    }

    override fun messageTextChanges(): Observable<String> {
        // RxBinding emits the current text on subscribe and then every edit; the RxJava 2 stream
        // is bridged to RxJava 3.
        return RxJavaBridge.toV3Observable(message_text.textChanges())
                .map { it.toString() }
    }

    override fun setMessageContainerVisible(isVisible: Boolean) {
        message_container.visibility = isVisible.toVisibility()
    }

    /**
     * When enabled, a tap on the text goes to the presenter. When disabled, the text loses its
     * listener, and the panel button instead builds an ActionPanelLauncher, but only if both the
     * activity and the conversation id are non-null.
     */
    override fun setComposeEnabled(isEnabled: Boolean) {
        message_text.alpha = (!isEnabled).toAlpha()
        message_text.isClickable = isEnabled
        message_text.isFocusable = !isEnabled
        message_text.isFocusableInTouchMode = !isEnabled

        if (isEnabled) {
            message_text.setOnClickListener { presenter?.onMessageTextClicked() }
        } else {
            message_text.setOnClickListener(null)
        }

        open_action_panel.isClickable = isEnabled
        open_action_panel.alpha = (!isEnabled).toAlpha()

        if (isEnabled) {
            open_action_panel.setOnClickListener { presenter?.onActionPanelButtonClicked() }
        } else {
            open_action_panel.setOnClickListener {
                safeLet(activity, presenter?.getConversationId()) { activity, conversationId ->
                    ActionPanelLauncher(activity, conversationId)
                }
            }
        }
    }

    override fun setOpenPanelEnabled(isEnabled: Boolean) {
        open_action_panel.isEnabled = isEnabled
        // Disabled shows at half opacity.
        open_action_panel.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun setActionPanelVisible(isVisible: Boolean) {
        open_action_panel.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The left inset is 6 dp with the panel button and 24 dp without. At density 2.0 that is
        // 12 px (6*2+0.5 truncated) or 48 px.
        message_text.setPadding((if (isVisible) 6 else 24).dpToPx(), 10.dpToPx(), 0.dpToPx(), 10.dpToPx())
    }

    override val isKeyboardVisible: Boolean
        get() = keyboardVisible

    override fun setKeyboardVisible(isVisible: Boolean) {
        // Acts only when the request differs from the tracked state; the state itself is updated
        // later by the keyboard broadcast.
        if (keyboardVisible != isVisible) {
            if (isVisible) {
                softKeyboardService.showKeyboard(message_text)
            } else {
                softKeyboardService.hideKeyboard()
            }
        }
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        send_button.isEnabled = isEnabled
        send_button.alpha = if (isEnabled) 1f else 0.5f
        // Disabling also removes the button from the layout (GONE).
        send_button.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override val isAcknowledgeChecked: Boolean
        get() = acknowledge_toggle.isChecked

    override fun setAcknowledgeChecked(isChecked: Boolean) {
        acknowledge_toggle.isChecked = isChecked
    }

    /**
     * Shows one checkable item, starting as checked. Item toggles are not reported (null
     * listener); OK passes the dialog to the callback so the caller can read the final state.
     */
    override fun showAcknowledgeDialog(checked: Boolean, onAcknowledgeClickListener: (Any) -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(arrayOf(getString(R.string.chat_request_acknowledgement)), booleanArrayOf(checked), null)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> onAcknowledgeClickListener(dialog) }
                .show()
    }

    override fun setAcknowledgeVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        acknowledge_container.visibility = visibility
        acknowledge_toggle.visibility = visibility
    }

    override fun setAcknowledgeEnabled(isEnabled: Boolean) {
        acknowledge_toggle.isEnabled = isEnabled
        acknowledge_toggle.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun setCallButtonVisible(isVisible: Boolean) {
        call_participant.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setCallParticipantIcon(drawable: Drawable?) {
        call_participant.setImageDrawable(drawable)
    }

    override fun updateCallButton(isCallable: Boolean) {
        call_participant.alpha = isCallable.toAlpha()

        vinaPopupWindowFactory.updateAnchor(isCallable, call_participant)
    }

    fun showUrgentCallPopup(isEnabled: Boolean, action: (Any) -> Unit) {
        // The first listener runs action with the clicked view; the second shows the current
        // connection state in a snackbar. The popup is then placed above the call button.
        val window = ItemPopup.createPopup(vinaPopupWindowFactory, R.layout.urgent_action_popup, R.string.urgent_call_action,
                View.OnClickListener { action(it) },
                View.OnClickListener {
                    snackbarService?.showConnectionStateSnackbar { connectionState ->
                        snackbarHelper?.showStateMessage(requireView(), connectionState)
                    }
                },
                isEnabled)
        window.showAbove(call_participant)
    }

    override fun setMessageTextError(isError: Boolean) {
        // Error shows red_500; otherwise it restores the color captured in onViewCreated.
        val color = if (isError) ContextCompat.getColor(requireContext(), R.color.red_500) else defaultTextColor
        message_text.setTextColor(color)
    }

    override fun setAddParticipantVisible(isVisible: Boolean) {
        add_participant.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setAddParticipantAlpha(alpha: Boolean) {
        add_participant.alpha = alpha.toAlpha()
    }

    override fun setMessageText(message: String) {
        message_text.setText(message)
        // Places the cursor at the end of the new text.
        message_text.setSelection(message.length)
    }

    override fun getMessageText(): String {
        return message_text.text.toString()
    }

    override fun setMessageTextEnabled(isEnabled: Boolean) {
        message_text.isEnabled = isEnabled
    }

    override fun insertMessageText(message: String) {
        message_text.insertText(message)
        message_text.requestFocus()
        // Focuses first, then asks for the keyboard 100 ms later instead of at once.
        message_text.postDelayed({ softKeyboardService.showKeyboard(message_text) }, 100)
    }

    /**
     * A single qualifying message is enough to switch the whole list. For example, a body with 201
     * line breaks selects the software layer; 200 or fewer keep hardware.
     */
    override fun setMessages(messages: List<ConversationMessage>) {
        // Messages with very many line breaks are drawn on a software layer
        val updatedLayerType = messages.firstOrNull { message ->
            val text = (message as? MessageModel)?.body
            // The contains check comes first, so bodies without any newline skip the counting
            // pass.
            text != null && text.contains('\n') && text.onlyLineBreaks() > 200
        }?.let { View.LAYER_TYPE_SOFTWARE }.orElse { View.LAYER_TYPE_HARDWARE }
        // The layer is set only on a change, so repeated updates with the same type do not reset
        // it.
        if (conversation_list.layerType != updatedLayerType) {
            conversation_list.setLayerType(updatedLayerType, null)
        }

        messageAdapter?.let { adapter ->
            val newItems = messages.toList()
            val oldItems = adapter.items
            // Items are swapped before the diff is dispatched, so rows rebind from the new list
            // when notified.
            adapter.items = newItems
            DiffUtil.calculateDiff(ParticipantDiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter)
        }
    }

    override fun scrollToLatest() {
        // Position 0 is the latest message because the layout is reversed.
        layoutManager.scrollToPosition(DEFAULT_POSITION)
    }

    override fun scrollToPendingPosition() {
        // Falls back to the latest message when no scroll listener exists; the scroll is posted to
        // run after pending layout.
        val position = scrollListener?.lastVisiblePosition ?: DEFAULT_POSITION
        conversation_list.post { scrollToPosition(position) }
    }

    override fun scrollToPosition(position: Int) {
        // Null-safe, so a posted scroll that runs after the view is gone does nothing.
        conversation_list?.scrollToPosition(position)
    }

    override val isAtBottom: Boolean
        get() = atBottom

    override fun showUserLeftHint(message: String) {
        user_left_hint_text.text = message
        user_left_hint_container.visibility = View.VISIBLE
    }

    override fun hideUserLeftHint() {
        user_left_hint_container.visibility = View.GONE
    }

    override fun showNoParticipantHint(message: String) {
        no_participant_hint_text.text = message
        no_participant_hint_container.visibility = View.VISIBLE
    }

    override fun hideNoParticipantHint() {
        no_participant_hint_container.visibility = View.GONE
    }

    override fun closeActionPanel() {
        // Finds the panel by its "ActionPanel" tag; if it is absent or of another type, nothing
        // happens.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("ActionPanel")
        (fragment as? ActionPanelFragment)?.dismiss()
    }

    /** The action panel's take-photo button. */
    override fun run2() = openCamera()

    /**
     * Passes the patient JID and conversation id as extras; request code 101 must match the check
     * in onActivityResult.
     */
    fun openCamera() {
        val intent = Intent(activity, CameraActivity::class.java)

        intent.run {
            putExtra("patientJid", presenter?.getPatientJid())
            putExtra("conversation_id", presenter?.getConversationId())

            startActivityForResult(this, 101)
        }
    }

    /**
     * Handles only request 101 with RESULT_OK. Both extras are cast to Media, and any other result
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val media: Media
        val thumbnailMedia: Media

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            media = intent!!.getSerializableExtra("pictureMedia") as Media
            thumbnailMedia = intent.getSerializableExtra("thumbnailMedia") as Media

            presenter?.onPictureTaken(media, thumbnailMedia)
        }
    }

    /**
     * Counts newline characters; for example, "a\nb\n" gives 2.
     */
    private fun String.onlyLineBreaks(): Int {
        return filter { it == '\n' }.length
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5+0.5=28 px.
     */
    fun Int.dpToPx(): Int {
        return (this * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Tracks whether the latest message is fully on screen, and hides the keyboard when the user
     * starts dragging the list.
     */
    inner class ScrollListener : OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // If the latest message's view is not laid out because it is scrolled away,
            // findViewByPosition returns null and atBottom becomes false. Example: list height
            // 1200 with that view's bottom at 1180 gives true.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.childCount > 0) {
                // Only measured once scrolling stops. This is true when the latest message's view
                // is laid out and its bottom edge lies within the list height.
                atBottom = layoutManager.findViewByPosition(DEFAULT_POSITION)
                        ?.let { it.bottom <= recyclerView.height } ?: false
            } else if (keyboardVisible && newState == RecyclerView.SCROLL_STATE_DRAGGING
                    && recyclerView.childCount > 0) {

                // A drag that starts while the keyboard is up closes the keyboard.
                setKeyboardVisible(false)
            }
        }
    }

    companion object {
        /**
         * The adapter index of the latest message, which sits at the bottom in the reversed
         * layout.
         */
        const val DEFAULT_POSITION = 0
    }
}
