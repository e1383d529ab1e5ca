/*
 * Drives the conversation context panel. loadConversation builds one subscription that joins three
 * sources: a subject model from conversation changes, a linked-context model gated by call
 * readiness and settings, and messaging availability. It renders the resulting pair on the main
 * thread through MucContextConsumer. The helper classes in this package hold a reference back to
 * this presenter and read its public fields. The other methods handle one-off actions: calling the
 * linked room's number, saving a new subject and building the directory action lists. Only the
 * display stream is kept in subscription.
 */
package app.conversation.context

import app.alerts.Conversation
import app.alerts.ConversationContext
import app.alerts.DatabaseHelper
import app.connectivity.VoiceStatusService
import app.chat.info.ChatNavigator
import app.chat.muc.ConversationContextRepository
import app.conversation.ConversationRepository
import app.conversation.SetSubjectToMucMessage as SetMucSubjectMessage
import app.ui.context.model.ContextModel
import app.directory2.action.DirectoryAction
import app.directory.ui.DirectoryActionFactory
import app.directory2.CallController
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryAction as DirectoryMode
import app.log.Logger2
import app.service.connection.XmppServiceConnection
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ConversationContextPresenter2(
    val view: ConversationContextView,
    val connection: XmppServiceConnection,
    val helper: DatabaseHelper,
    val log: Logger2,
    val conversationContextRepository: ConversationContextRepository,
    val callOnContactClickListener: CallController,
    val conversationRepository: ConversationRepository,
    val analytics: Analytics,
    val voiceStatusService: VoiceStatusService,
    val conversationContextMapper: PlaceContextFactory,
    val configurationRepository: SettingsStore,
    val directoryActionsFactory: DirectoryActionFactory,
    val callModeStatusListener: MessagingAvailability,
    val navigationService: ChatNavigator

) : ConversationContextPresenter {


    /**
     * Holds the display pipeline. It starts as an empty Disposable so that pause and
     * loadConversation can dispose it before any load has happened.
     */
    private var subscription: Disposable = Disposable.empty()

    override fun loadConversation(conversationId: String) {
        // Disposing first keeps only one pipeline alive when loadConversation is called again for
        // another conversation.
        subscription.dispose()

        // switchMap through SubjectContextMapper drops the model for an older conversation
        // snapshot once a newer one arrives. The mapper also stores the conversation on the view,
        // and MucContextConsumer later reads it from there.
        val contextSubject = conversationRepository
            .observeConversationChanges(conversationId)
            .subscribeOn(Schedulers.io())
            .switchMap(SubjectContextMapper(this))

        val patientContext = conversationContextRepository.observeConversationContext(conversationId)
        // A second, separate subscription to the same conversation changes feeds the
        // call-readiness check in ContextCombineFunction.
        val conversation = conversationRepository.observeConversationChanges(conversationId)
        val observeStatus = voiceStatusService.getStatusObservable()
        // combineLatest emits only after the linked context, conversation and voice status have
        // each emitted once, then re-emits on any change. Voice status uses LATEST backpressure,
        // so only the newest status waits.
        val conversationContext: Flowable<b.f.a.e<ContextModel>> = Flowable.combineLatest(
            patientContext,
            conversation,
            observeStatus.toFlowable(BackpressureStrategy.LATEST),
            ContextCombineFunction(this)
        )
            .map(ContextFilter(this))

        val messagingAvailable = callModeStatusListener.observeMessagingAvailable().toFlowable(BackpressureStrategy.LATEST)

        // Nothing reaches the view until all three sources have emitted. An error from any of them
        // is logged by ContextErrorLogger and ends the pipeline until the next loadConversation.
        subscription = Flowable.combineLatest(
            contextSubject,
            conversationContext,
            messagingAvailable,
            ContextPairCombiner()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MucContextConsumer(this), ContextErrorLogger(this))
    }

    override fun dismiss() {
        // Logs the link-patient event, then opens the directory in LINK_PATIENT mode with patients
        // listed.
        analytics.logEvent("LinkPatientInitiated")
        val directoryArgs = DirectoryDialogArguments(purpose = DirectoryMode.LINK_PATIENT, patientsVisible = true)
        navigationService.openDirectory(directoryArgs)
    }

    override fun pause() {
        // Disposing stops view updates; they resume only through a new loadConversation call.
        subscription.dispose()
    }

    override fun openConversationDetail(conversationId: String) {

        // Reads the linked context once on the io scheduler and calls its pillowNumber. A null or
        // empty number does nothing, and the returned Disposable is not stored.
        conversationContextRepository.getConversationContextSingle(conversationId)
            .subscribeOn(Schedulers.io())
            .subscribe({ conversationContext: ConversationContext ->
                val pillowNumber = conversationContext.pillowNumber
                if (!pillowNumber.isNullOrEmpty()) {
                    analytics.logEvent("CallToPatientRoom")
                    callOnContactClickListener.callVaNumber(pillowNumber)
                }
            }) { throwable ->
                log.error(
                    "ConversationContextFragmentPresenter",
                    "Error while making call to patient room", throwable
                )
            }
    }

    override fun saveSubject(conversation: Conversation, contextSubject: String) {
        analytics.logEvent("ChangedContext")
        // The flag is cleared and saved before the subject is sent, whichever branch follows.
        conversation.isSubjectSet = false
        helper.createOrUpdateSafe(conversation)
        // A one-on-one chat gets its subject by starting a new group chat with the same contacts,
        // via SendToContactsConsumer. Any other type sends the subject straight to the room by its
        // id.
        if (conversation.conversationType === Conversation.ConversationType.ONE_ON_ONE) {
            // defer delays the contact lookup until subscription, so it runs on the io scheduler
            // rather than on the caller's thread.
            Single.defer(ContactConversationsSupplier(this, conversation))
                    .subscribeOn(Schedulers.io())
                    .subscribe(SendToContactsConsumer(this, contextSubject.trim()), PresenterErrorLogger(this))
        } else {
            connection.sendPayload(SetMucSubjectMessage(conversation.idAsString, contextSubject.trim()))
        }
    }

    override fun onConversationAction(conversation: Conversation) {
        view.showEditing(conversation)
    }

    /**
     * The list is built anew on each read. The room call action is appended only when
     * isPlacementsSupported is true, so the list has one or two entries.
     */
    override val onlineActions: List<DirectoryAction> get() {
        val baseActions = mutableListOf(
                DirectoryAction(R.id.new_muc_context_action, DirectoryActionFactory.DirectoryActionType.NewMucContext,
                        R.drawable.ic_edit, directoryActionsFactory.directoryResources.resources.getString(R.string.directory_action_new_muc),
                        labelColor = R.color.white_1000, buttonColor = R.color.red_A400)
        )
        return baseActions.apply {
            if (configurationRepository.getBooleanSetting("isPlacementsSupported")) {
                add(directoryActionsFactory.createRoomCallAction())
            }
        }
    }

    /**
     * Same shape as onlineActions, but led by the edit-context action.
     */
    override val offlineActions: List<DirectoryAction> get() {
        val baseActions = mutableListOf(
                DirectoryAction(R.id.edit_context_action, DirectoryActionFactory.DirectoryActionType.EditContext,
                        R.drawable.ic_edit, directoryActionsFactory.directoryResources.resources.getString(R.string.directory_action_edit),
                        labelColor = R.color.white_1000, buttonColor = R.color.red_A400)
        )
        return baseActions.apply {
            if (configurationRepository.getBooleanSetting("isPlacementsSupported")) {
                add(directoryActionsFactory.createRoomCallAction())
            }
        }
    }
}
