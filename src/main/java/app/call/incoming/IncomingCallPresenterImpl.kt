/*
 * Drives an incoming-call screen for the session held in the model: start checks that a matching
 * call in the INIT state exists, then subscribes to signaling events, contact-loader events and
 * caller-name/conversation changes, each of which redraws the view through loadCallDetails or
 * closes it. Call details pass through the mapper into view labels, button visibility and an
 * avatar request, and coverage-request conversations also redraw on the requester's contact
 * updates. The accept, reject and ignore actions go through the signaling manager, the current
 * call list and the navigation services. Each stream subscription lives in its own Disposable
 * field, is replaced on resubscribe and is released by dispose, which the owner must call when the
 * screen goes away.
 */
package app.call.incoming

import android.app.TaskStackBuilder
import android.content.Intent
import app.ui.Analytics
import app.audio.AudioControlService
import app.voice.call3.CallState
import app.voice.call3.ContactLoaderManager
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCurrentCallList
import app.contact.cache.AvatarInfo
import app.contact.cache.ContactRepository
import app.conversation.ConversationRepository
import app.device.config.EngageBroadcastManager
import app.event.EventAction
import app.event.EventBusWrapper
import app.event.VinaAction
import app.log.Logger2
import app.call.events.FinishIncomingCallEvent
import app.alerts.Conversation
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.call.incoming2.SignalingNavigationService
import app.voice.call2.VoiceCallSignalEvent
import app.voice.call.VoiceCallController
import app.chat.info.ChatNavigator
import app.call.context.AvatarLoader
import app.call.context.CallContext
import app.call.context.JidResolver
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import com.syvario.uc.core.signaling.signals.SignalEvent
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalEvent
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalProcessor
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter behind IncomingCallView; every collaborator is injected, and its state is the model's
 * session and call ids plus the subscription fields below.
 */
class IncomingCallPresenterImpl constructor(
    val view: IncomingCallView,
    val signalingManager: SignalingCoreManager,
    val signalingProcessor: SignalDispatcher,
    val voiceCallManager: VoiceCallController,
    val voiceCallList: VoiceCurrentCallList,
    val eventBusWrapper: EventBusWrapper,
    val engageBroadcastManager: EngageBroadcastManager,
    val avatarWithPresenceStackedService: AvatarLoader,
    val log: Logger2,
    val audioControlService: AudioControlService,
    val jidService: JidResolver,
    val analytics: Analytics,
    val model: IncomingCallModel,
    val navigationService: ChatNavigator,
    val callModelMapper: IncomingCallMapper,
    val signalingNavigationService: SignalingNavigationService,
    val conversationRepository: ConversationRepository,
    val contactRepository: ContactRepository,
    val incomingCallNotifier: IncomingCallNotifier,
    val callerNameSignalProcessor: CallerNameSignalProcessor,
    val callContactLoaderService: ContactLoaderManager
) : IncomingCallController {

    /**
     * Set only by holdAndAcceptCall from the event bus registration, so rejectCall does nothing
     * until holdAndAcceptCall has run.
     */
    private var eventAction: EventAction? = null
    /**
     * Subscriptions start already disposed, so dispose and each dispose-before-replace step are
     * harmless before the first subscription.
     */
    private var avatarDisposable: Disposable = Disposable.disposed()
    private var signalingDisposable: Disposable = Disposable.disposed()
    private var coverageRequesterDisposable: Disposable = Disposable.disposed()
    private var callerNameDisposable: Disposable = Disposable.disposed()
    private var contactDisposable: Disposable = Disposable.disposed()

    /**
     * Filled from the mapped call model in showCallDetails and used to pick analytics event names;
     * it stays NONE, and the generic name is used, if details were never shown.
     */
    private var contextType = CallContext.NONE

    override fun start() {
        // A call is found only when some call is in INIT and the model has a session id; otherwise
        // the screen is closed at the else branch.
        val hasVoiceCall = voiceCallList.hasCallInState(CallState.INIT)
        val sessionId = model.sessionId
        val call: VoiceCall? = if (hasVoiceCall) {
            if (sessionId == null) null else voiceCallList.findCall(sessionId, null)
        } else {
            null
        }

        if (call != null) {
            // Dropping the previous subscription keeps a repeated start from leaving two signal
            // listeners alive.
            signalingDisposable.dispose()
            val signals = signalingProcessor.observeSignals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Signal errors go to ErrorConsumer type 0, which logs and closes the screen.
            val signalObserver = signals.subscribe(
                {
                    // A voice call signal shows its message as the caller name and closes the
                    // screen; a caller-name signal reloads details from its body; any other event
                    // type is ignored.
                    when (it) {
                        is VoiceCallSignalEvent -> {
                            view.setCallerName(it.message)
                            view.finish()
                        }
                        is CallerNameSignalEvent -> {
                            loadCallDetails(it.body)
                        }
                    }
                },
                ErrorConsumer(0, this)
            )
            signalingDisposable = signalObserver

            contactDisposable.dispose()
            // Only events for this presenter's session are handled
            val contactEvents = callContactLoaderService.events.filter { callEvent ->
                callEvent.call.sessionId == model.sessionId
            }.observeOn(AndroidSchedulers.mainThread())
            // Contact-loader errors use ErrorConsumer type 1, which only logs, so the screen stays
            // open; unlike the signal stream, no subscribeOn is applied here.
            val contactObserver = contactEvents.subscribe(
                {
                    it.call.let(::loadCallDetails)
                },
                ErrorConsumer(1, this)
            )
            contactDisposable = contactObserver

            // A null result makes loadCallDetails close the screen.
            val currentCall = voiceCallList.findCall(model.sessionId)
            loadCallDetails(call = currentCall)

            val callContext = currentCall?.callContext

            // Caller-name refreshes are wired up only when the call has a context to watch
            // conversation changes for.
            if (callContext != null) {
                callerNameDisposable.dispose()
                val callerNameObservable = callerNameSignalProcessor.observable
                val conversationObservable =
                    conversationRepository.observeConversationChanges(callContext).toObservable()

                // combineLatest emits only after both sources have emitted once, then again on
                // each new value from either, always passing the latest caller-name event; so a
                // conversation change re-emits the last caller-name event, which still has to pass
                // the session filter.
                val callerNameEvents = Observable.combineLatest(
                        callerNameObservable,
                        conversationObservable
                    ) { callerNameSignalEvent: CallerNameSignalEvent, _: Conversation ->
                        callerNameSignalEvent
                    }
                .filter {
                    it.body.sessionId == model.sessionId
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Redraws with the call captured at start, not with the event body.
                val callerNameObserver = callerNameEvents.subscribe(
                    { _ ->
                        loadCallDetails(call = currentCall)
                    },
                    { e ->
                        log.error(TAG, "Error observing conversation & call event", e)
                    }
                )
                callerNameDisposable = callerNameObserver
            }
        } else {
            view.finish()
        }
    }

    override fun acceptCall() {
        // The microphone is unmuted before the accept broadcast goes out.
        audioControlService.microphoneMuted = false
        val session = model.sessionId
        val callId = model.callId
        // Accepting only broadcasts the session and call ids, which may be null; this method
        // changes neither the call list nor the view.
        engageBroadcastManager
            .sendEvent(
                VinaAction.VINA_INCOMING_CALL,
                mapOf(
                    "SESSION_ID" to session,
                    "CALL_ID" to callId
                )
            )
    }

    override fun rejectCall() {
        eventAction?.run()
    }

    override fun holdAndAcceptCall() {
        // Registering lets onMessageEvent receive FinishIncomingCallEvent; the returned action is
        // kept for rejectCall.
        eventAction = eventBusWrapper.register(this)
    }

    override fun endAndAcceptCall() {
        // For example, CALL_CONTEXT_MUC logs "IncomingMUCContextCallRejected", while NONE falls to
        // "IncomingCallReject".
        when (contextType) {
            CallContext.CALL_CONTEXT_PATIENT -> analytics.logEvent("IncomingPLCContextCallRejected")
            CallContext.CALL_CONTEXT_MUC -> analytics.logEvent("IncomingMUCContextCallRejected")
            CallContext.CALL_CONTEXT_ALERT -> analytics.logEvent("IncomingAlertContextCallRejected")
            else -> analytics.logEvent("IncomingCallReject")
        }
        // The order is: clear the notifier, stop contact updates, reject through signaling, then
        // drop every call of this session from the list.
        incomingCallNotifier.incomingCallHandled()
        contactDisposable.dispose()
        signalingManager.rejectCall()
        voiceCallList.removeCallsBySession(model.sessionId, null)
        // From background the call panel is shown; otherwise the call-in-progress screen opens
        // only when some call is still active or held and hasActiveGenieCall is false, e.g. one
        // held call and none active gives showCallInProgress(true, false).
        if (model.wasAppInBackground) {
            view.showCallPanel()
        } else {
            if (!(
                voiceCallList.activeCalls.isEmpty() &&
                    voiceCallList.heldCalls.isEmpty()
                ) &&
                !voiceCallList.hasActiveGenieCall()
            ) {
                signalingNavigationService.showCallInProgress(true, model.wasAppInBackground)
            }
        }
        // The screen closes on every branch.
        view.finish()
    }

    override fun ignoreCall() {
        contactDisposable.dispose()
        // hangUp runs only after endCall succeeds; this subscription is kept in no field, so
        // dispose does not cancel it.
        signalingManager.endCall().subscribe(
            {
                hangUp()
            },
            Consumer<Throwable> { log.error(TAG, "Error ending call", it) }
        )
    }

    /**
     * Logs the "Accepted" analytics names and clears the notifier; if no call matches both session
     * and call id, nothing else happens and the screen stays open.
     */
    override fun hangUp() {
        val isIncomingCall = true
        val wasAppInBackground = model.wasAppInBackground
        when (contextType) {
            CallContext.CALL_CONTEXT_PATIENT -> analytics.logEvent("IncomingPLCContextCallAccepted")
            CallContext.CALL_CONTEXT_MUC -> analytics.logEvent("IncomingMUCContextCallAccepted")
            CallContext.CALL_CONTEXT_ALERT -> analytics.logEvent("IncomingAlertContextCallAccepted")
            else -> analytics.logEvent("IncomingCallAccept")
        }
        incomingCallNotifier.incomingCallHandled()
        contactDisposable.dispose()
        val call = voiceCallList.findCall(model.sessionId, model.callId)
        if (call != null) {
            // The call is applied, marked ACTIVE and the screen closed before any navigation
            // starts.
            voiceCallManager.applyCall(call)
            voiceCallList.updateCallState(call, CallState.ACTIVE)
            view.finish()
            navigationService.postDefaultEvent()
            val conversationId = call.callContext
            val conversation = conversationRepository.getConversation(conversationId)
            // Coverage-request calls get a three-screen back stack; every other call opens the
            // plain call-in-progress screen.
            if (conversation?.conversationType === Conversation.ConversationType.COVERAGE_REQUEST) {
                val callContext = call.callContext!!
                // Back stack: main screen, then the coverage request chat, then the call in progress
                signalingNavigationService.apply {
                    // context comes from signalingNavigationService through apply.
                    val taskStackBuilder = TaskStackBuilder.create(context)
                    val mainIntent = Intent(context, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val chatIntent = ChatActivity.createIntent(context, callContext, true)
                    val inProgressIntent = CallInProgressActivity.newIntent(context).apply {
                        if (isIncomingCall != null) {
                            putExtra("INCOMINGCALL", isIncomingCall)
                        }
                        if (wasAppInBackground != null) {
                            putExtra("APPINBACKGROUND", wasAppInBackground)
                        }
                    }
                    // Intents are stacked in the order added, so the call screen shows on top and
                    // Back returns to the chat, then to the main screen.
                    taskStackBuilder.addNextIntent(mainIntent)
                    taskStackBuilder.addNextIntent(chatIntent)
                    taskStackBuilder.addNextIntent(inProgressIntent)
                    taskStackBuilder.startActivities()
                }
            } else {
                signalingNavigationService.showCallInProgress(
                    isIncomingCall,
                    model.wasAppInBackground
                )
            }
            return
        }
    }

    private fun showCallDetails(call: VoiceCall) {
        // This local model is the mapped call model and shadows the presenter's model property for
        // the rest of the method.
        val model = callModelMapper.buildCallModel(call)
        view.showCallContext(
            model.contextTitle,
            model.contextDrawable,
            model.contextColor,
            model.contextBody
        )
        contextType = model.callContextType
        view.setCallStatus(model.callerName, model.callerTitle)
        view.setCallTitle(model.callStatus)
        model.transferorInfo?.let(view::setCallerTitle)
        view.setHoldAndAcceptVisible(model.hasAccept)
        view.setAcceptVisible(model.hasEndAndAccept)
        view.setRejectVisible(model.hasHoldAndAccept)
        view.setEndAndAcceptVisible(model.hasReject)
        val callerEntityId = call.callerEntityId
        val callerDisplayName = call.callerDisplayName
        // Only ids starting with "u-" or "g-" get an avatar lookup, e.g. "u-42" is turned into a
        // full JID; any other id calls showAlert(null).
        if (callerEntityId.startsWith("u-") || callerEntityId.startsWith("g-")) {
            avatarDisposable.dispose()
            val avatarList = ArrayList<AvatarInfo>()
            avatarList.add(AvatarInfo(jidService.toFullJid(callerEntityId), callerDisplayName))
            // The previous avatar request is disposed first, so only the latest request reaches
            // the view.
            avatarDisposable = avatarWithPresenceStackedService.getAvatars(avatarList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AcceptAlertConsumer<Any>(this),
                    AvatarErrorConsumer(this)
                )
        } else {
            view.showAlert(null)
        }
    }

    private fun loadCallDetails(call: VoiceCall?) {
        // Also reached when start finds no call for the session, which closes the screen.
        if (call == null) {
            view.finish()
        } else {
            val conversationId = call.callContext
            val conversation = conversationRepository.getConversation(conversationId)

            if (conversation?.conversationType === Conversation.ConversationType.COVERAGE_REQUEST) {
                // A missing alert or requester yields an empty id for the contact registration.
                val coverageRequestedBy = conversation.alert?.coverageRequester ?: ""
                // The previous requester subscription is dropped so only one watches updates; each
                // update redraws the same call.
                coverageRequesterDisposable.dispose()
                coverageRequesterDisposable = Disposable.disposed()
                coverageRequesterDisposable = contactRepository.registerForContactUpdates(coverageRequestedBy)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { showCallDetails(call) },
                        { log.error(TAG, "Coverage Requester Contact Error", it) }
                    )
            }
            // Details are drawn at once in every case; coverage requests are then drawn again on
            // each requester update.
            showCallDetails(call)
        }
    }

    /**
     * Delivered on the main thread, and only after holdAndAcceptCall has registered this
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishIncomingCallEvent) {
        log.debug(TAG, "Finishing Incoming Call Activity via $event")
        view.finish()
    }

    /**
     * Releases all five stream subscriptions; the event bus registration and the endCall
     * subscription are not touched here.
     */
    override fun dispose() {
        avatarDisposable.dispose()
        signalingDisposable.dispose()
        contactDisposable.dispose()
        coverageRequesterDisposable.dispose()
        callerNameDisposable.dispose()
    }

    companion object {

        /**
         * Tag used for every log line from this presenter and its error consumer.
         */
        private const val TAG = "IncomingCallPresenterImpl"
    }

    // Type 0 handles signal stream errors and closes the view, type 1 only logs contact loader errors
    private class ErrorConsumer(
        val type: Int,
        val presenter: IncomingCallPresenterImpl
    ) : Consumer<Throwable> {
        /**
         * Only types 0 and 1 are passed in this class; the presenter reference gives access to its
         * log and view.
         */
        override fun accept(throwable: Throwable) {
            when (type) {
                1 -> presenter.log.error(TAG, "Error", throwable)
                0 -> {
                    presenter.log.error(TAG, "Error processing event", throwable)
                    presenter.view.finish()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
