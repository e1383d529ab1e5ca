package app.chat.ui

import app.alerts.Conversation
import app.chat.info.ChatNavigator
import app.chat.data.AvatarLoader
import app.chat.data.ChatFragmentDependencies
import app.chat.data.ChatListUpdater
import app.chat.data.CombineToPair
import app.chat.data.ConversationMessageRepository
import app.chat.data.ConversationMessage
import app.chat.data.MessageGroupingMapper
import app.chat.data.NewMessageBarInserter
import app.chat.data.NoOtherParticipantsInserter
import app.chat.data.ReceivedTimeComparator
import app.chat.visible.LastVisibleConversationHolder
import app.conversation.ConversationRepository
import app.conversation.MediaSendMessage
import app.conversation.SendChatMessage
import app.directory3.DirectoryAction
import app.log.Logger2
import app.media.cache.Media
import app.receipt.ReceiptQueue
import app.receipt.ReceiptStage
import app.service.connection.XmppServiceConnection
import app.ui.Analytics
import app.util.UriUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.UUID

/**
 * Drives the chat screen: follows the conversation, keeps the unsent draft, sends the typed text and
 * taken pictures, and reports the messages the user has seen.
 */
class ChatFragmentPresenter internal constructor(
        val analytics: Analytics,
        val conversationRepository: ConversationRepository,
        val lastVisibleHolder: LastVisibleConversationHolder,
        val draftStore: DraftStore,
        val log: Logger2,
        val receiptQueue: ReceiptQueue,
        val view: ChatFragmentView,
        val xmppServiceConnection: XmppServiceConnection,
        val navigationService: ChatNavigator,
        private val chatDependencies: ChatFragmentDependencies,
        private val contactResolver: ContactResolver,
        private val chatForwardingHandler: ChatForwardingHandler,
        private val actionRelay: app.chat.actionpanel.templates.ActionRelay,
        private val resourceContext: ResourceContext
) {

    /**
     * The constructor ChatViewModelFactory calls, with every service the factory passes, in its
     * order; this presenter keeps the thirteen it works with.
     */
    @Suppress("UNUSED_PARAMETER")
    internal constructor(
        analytics: Analytics,
        chatDependencies: ChatFragmentDependencies,
        connectionStateSource: app.connectivity.ConnectionStateSource,
        conversationRepository: ConversationRepository,
        lastVisibleHolder: LastVisibleConversationHolder,
        draftStore: DraftStore,
        mediaSupportState: app.media.support.MediaSupportState,
        occupantsUpdater: app.ui.occupants.LastKnownOccupantsUpdater,
        localContactService: app.contact.cache.LocalContactService,
        log: Logger2,
        receiptQueue: ReceiptQueue,
        resourceContext: ResourceContext,
        sessionTimeoutHandler: app.sessiontimeout.SessionTimeoutHandler,
        actionRelay: app.chat.actionpanel.templates.ActionRelay,
        view: ChatFragmentView,
        xmppServiceConnection: XmppServiceConnection,
        navigationService: ChatNavigator,
        rosterSearchCombiner: app.di.conversation.RosterSearchCombiner,
        callController: app.directory2.CallController,
        voiceStatusService: app.connectivity.VoiceStatusService,
        contactResolver: ContactResolver,
        chatForwardingHandler: ChatForwardingHandler,
        messagingAvailability: app.settings.MessagingAvailability,
        dialerStateResolver: app.settings.DialerStateResolver,
        phoneNumberTransformer: app.phone.PhoneNumberTransformer,
        dialerHandler: app.dialer.DialerHandler,
        alertDialogHelper: app.ui.common.AlertDialogHelper,
        conversationService: app.conversation.ConversationService,
        snackbarService: app.connectivity.SnackbarService,
        settingsStore: app.settings.SettingsStore,
        deviceSettingsService: b.a.a.d.devicesettings.DeviceSettingsService
    ) : this(analytics, conversationRepository, lastVisibleHolder, draftStore, log, receiptQueue, view, xmppServiceConnection,
        navigationService, chatDependencies, contactResolver, chatForwardingHandler, actionRelay, resourceContext)

    var disposable = CompositeDisposable()
    private var conversationId: String? = null
    private var conversation: Conversation? = null
    private var isForwardingOn = false

    /**
     * The message to scroll to once the list shows it (the failed message a notification opened
     * the chat for); cleared when the list has scrolled to it.
     */
    var alertUuid: b.f.a.e<UUID> = b.f.a.e.empty()

    fun initialize(conversationId: String?, messageUuid: UUID?, isArchiveCase: Boolean, createdTime: Date) {
        this.conversationId = conversationId
        alertUuid = b.f.a.e.e(messageUuid)
    }

    fun getConversationId(): String? = conversationId

    fun getPatientJid(): String? = conversation?.patientJid

    fun onViewReady() {
        val id = conversationId ?: return
        // A recreated view subscribes again, so the streams of the old view are dropped first.
        disposable.clear()
        draftStore.drafts[id]?.let {
            view.setMessageText(it.text)
            view.setAcknowledgeChecked(it.ackRequested)
        }
        disposable.add(view.messageTextChanges().subscribe { view.setSendButtonEnabled(it.isNotBlank()) })
        disposable.add(conversationRepository.observeConversationChanges(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showConversation(it) }, { log.warn(TAG, "Error loading model.", it) }))
        disposable.add(observeMessages(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showMessages(it) }, { log.warn(TAG, "Error loading messages.", it) }))
        disposable.add(actionRelay.relay.observeOn(AndroidSchedulers.mainThread()).subscribe { onComposerAction(it) })
    }

    /**
     * A template picked in the action panel: a tap sends its text in this chat, a long tap puts it in the composer.
     */
    fun onComposerAction(action: app.chat.actionpanel.templates.ComposerAction) {
        if (action is app.chat.actionpanel.templates.SendMessage && action.conversationId == conversationId && action.message != null) {
            sendText(action.conversationId, action.message)
            view.scrollToLatest()
        } else if (action is app.chat.actionpanel.templates.ReplaceComposedMessage) {
            view.setMessageText(action.message)
        }
    }

    /**
     * The conversation's rows, read again whenever a table they come from changes, with the
     * new-message bar placed among them, grouped into the list's items. The rows are grouped
     * oldest first; the list is drawn from the bottom, so it gets them newest first.
     */
    private fun observeMessages(id: String): Observable<ChatFragmentViewModel> {
        val repository = chatDependencies.chatFragmentModelRepository
        val rows = Observable.combineLatest(
                repository.observeUriChanges().toObservable()
                        .startWithItem(UriUtils.anyUri)
                        // Changes are reported on the main thread; the rows are read off it.
                        .observeOn(Schedulers.io())
                        .map(AvatarLoader(chatDependencies, id)),
                // A departed participant can be tapped back into the room only while connected.
                chatDependencies.connectionStatusService.observeState().map { it.isXmppConnected }.distinctUntilChanged(),
                CombineToPair<List<ConversationMessageRepository.MessageRow>, Boolean, Any>())
                .map(ChatListUpdater(chatDependencies, id))
                .map {
                    @Suppress("UNCHECKED_CAST")
                    val messageRows = (it as List<ConversationMessageRepository.MessageRow>).toMutableList()
                    val withNotice = NoOtherParticipantsInserter(chatDependencies, id).apply(messageRows)
                    NewMessageBarInserter(chatDependencies).apply(withNotice.toMutableList())
                            .sortedWith(ReceivedTimeComparator())
                }
        val conversation = conversationRepository.observeConversationChanges(id).toObservable()
        val audience = conversation.map { chatDependencies.contactRepository.getContacts(conversationRepository.getParticipants(it)).toList() }
        return Observable.combineLatest(
                chatDependencies.voiceStatusService.getStatusObservable(),
                rows,
                conversation,
                audience,
                chatDependencies.callModeStatusListener.observeMessagingAvailable(),
                chatDependencies.thirdPartyDialerListener.observeDialerAvailable(),
                chatDependencies.transformationService.observePairs(),
                { voiceStatus, messageRows, current, contacts, messagingAvailable, dialerAvailable, pairs ->
                    viewModel(current, MessageGroupingMapper(chatDependencies, id)
                            .apply(voiceStatus, messageRows, current, contacts, messagingAvailable, dialerAvailable, pairs)
                            .sortedWith(unnamed.FieldComparator<ConversationMessage>(2)))
                })
    }

    /**
     * What the screen shows of the conversation and its rows. An expired, archived or spied-on
     * conversation is read-only: no action panel, acknowledgement, text, sending or adding.
     */
    private fun viewModel(conversation: Conversation, messages: List<ConversationMessage>): ChatFragmentViewModel {
        val writable = isWritable(conversation)
        return ChatFragmentViewModel(conversation, actionPanelEnabled = writable, requestAcknowledgementsEnabled = writable,
                messages = messages, sendEnabled = writable, requestAcknowledgementsVisible = writable, hideTemplates = !writable,
                messageTextEnabled = writable, addParticipantsEnabled = writable,
                isMassAlert = conversation.conversationType == Conversation.ConversationType.MASS_ALERT,
                callingEnabled = conversation.isOneOnOne, callParticipantsDrawable = null,
                isForwardingOn = contactResolver.isForwardingOn(conversation), showSnackbar = false)
    }

    // Only a room needs joining (active) to be written in: a one-on-one chat started here stays inactive until the
    // colleague writes, and ConversationService.activateConversation has nothing to join for it.
    private fun isWritable(conversation: Conversation) =
            !conversation.isExpired && (conversation.isOneOnOne || conversation.isActive) && conversation.role != Conversation.Role.SPY

    private fun showMessages(viewModel: ChatFragmentViewModel) {
        this.conversation = viewModel.conversation
        isForwardingOn = viewModel.isForwardingOn
        view.setMessages(viewModel.messages)
        // The message the chat was opened for is scrolled to once the list holds it.
        alertUuid.a(MessageIndexConsumer(this, viewModel))
    }

    private fun showConversation(conversation: Conversation) {
        this.conversation = conversation
        // An expired, archived or spied-on conversation is read-only.
        val writable = isWritable(conversation)
        view.setComposeEnabled(writable)
        view.setMessageTextEnabled(writable)
        view.setCallButtonVisible(conversation.isOneOnOne)
        view.setAddParticipantVisible(writable)
    }

    fun onResume() {
        lastVisibleHolder.setLastVisibleConversationId(conversationId)
    }

    fun onPause() {
        lastVisibleHolder.setLastVisibleConversationId(null)
        val id = conversationId ?: return
        val text = view.getMessageText()
        if (text.isEmpty()) {
            draftStore.drafts.remove(id)
        } else {
            draftStore.drafts[id] = DraftStore.DraftMessage(text, view.isAcknowledgeChecked)
        }
    }

    fun onSendClicked() {
        val text = view.getMessageText().trim()
        val conversationId = conversationId ?: return
        if (text.isEmpty()) return
        // Messages to a covered colleague go to the one covering them: the chat is forwarded to
        // the conversation that takes that colleague in, and the text stays as this chat's draft.
        val current = conversation
        if (current != null && isForwardingOn) {
            chatForwardingHandler.forward(current)
            return
        }
        sendText(conversationId, text)
        view.setMessageText("")
        view.setAcknowledgeChecked(false)
        draftStore.drafts.remove(conversationId)
        view.scrollToLatest()
    }

    /** Sends [text] in the conversation (the connection service finds its room or chat), asking for acknowledgement when ticked. */
    private fun sendText(conversationId: String, text: String) {
        xmppServiceConnection.sendMessage(SendChatMessage(conversationId, text, view.isAcknowledgeChecked).message)
        analytics.logEvent("SendMessage")
    }

    fun onPictureTaken(media: Media, thumbnailMedia: Media) {
        val conversationId = conversationId ?: return
        xmppServiceConnection.sendMessage(MediaSendMessage(conversationId, resourceContext.resources.getString(R.string.chat_photo), view.isAcknowledgeChecked, media, thumbnailMedia).message)
        analytics.logEvent("SendPicture")
        view.scrollToLatest()
    }

    fun onMessageVisible(uuid: UUID?) {
        uuid?.let { receiptQueue.enqueueReceipt(it, ReceiptStage.DISPLAYED) }
    }

    fun onAcknowledgeToggled() {
        analytics.logEvent(if (view.isAcknowledgeChecked) "RequestAcknowledgement" else "CancelAcknowledgement")
    }

    fun onMessageTextClicked() {
        view.setKeyboardVisible(true)
    }

    fun onKeyboardShown() {
        view.scrollToLatest()
    }

    fun onKeyboardHidden() {
        view.scrollToPendingPosition()
    }

    fun onActionPanelButtonClicked() {
        view.setKeyboardVisible(false)
        analytics.logEvent("OpenActionPanel")
        conversationId?.let { ActionPanelLauncher(navigationService.activity as androidx.fragment.app.FragmentActivity, it) }
    }

    fun onCallParticipantClicked() {
        navigationService.openDirectory(DirectoryAction.START_PARTICIPANT_CALL)
    }

    fun onCallParticipantLongClicked() = StartUrgentCallAction(this)()

    fun onAddParticipantClicked() {
        navigationService.showAddParticipantDialog()
    }

    fun onUserLeftHintActionClicked() {
        navigationService.showAddParticipantDialog()
    }

    fun onNoParticipantHintActionClicked() {
        navigationService.showAddParticipantDialog()
    }

    companion object {
        const val TAG = "ChatFragmentPresenter"
    }
}
