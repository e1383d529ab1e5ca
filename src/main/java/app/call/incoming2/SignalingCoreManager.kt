/*
 * Places, holds, resumes and ends voice calls over the signalling connection, tracking each call
 * in the current call list. Outgoing calls take the VoIP route or the external dialer, chosen from
 * the latest VoiceStatus that run() subscribes to. Outgoing calls may open the related
 * conversation. Several operations send a signal and wait up to ten seconds for a matching reply,
 * passing failures to the connection's handleError. An unhold requested while offline is
 * remembered in the call list and sent again by onClearPendingResolved.
 */
package app.call.incoming2

import app.chat.Task
import app.audio.Ringer
import app.voice.call2.VoiceCallSignalEvent
import app.voice.call2.VoiceCallType
import app.signaling.connection.SignalingConnection
import app.voice.call.VoiceCallController
import app.connectivity.VoiceStatusService
import app.alerts.Conversation
import app.conversation.ConversationRepository
import app.chat.visible.LastVisibleConversationHolder
import app.util.coalesce
import app.inbox.action.CallLogType
import app.log.Logger2
import app.log.ErrorLogConsumer
import app.network.NetworkService
import app.ui.common.ToastNotifier
import app.service.connection.XmppServiceConnection
import app.conversation.JoinRoomMessage
import app.util2.ViewUtils
import app.voice.call3.CallDialer
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.JoinResult
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceStatus
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.hold.HoldSignal
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignal
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignal
import com.syvario.uc.ui.chat.ChatActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SignalingCoreManager(
    private val resources: ResourceProvider,
    val signalingConnection: SignalingConnection,
    private val voiceCallManager: VoiceCallController,
    var voiceCurrentCallList: VoiceCurrentCallList,
    val log: Logger2,
    private val ringer: Ringer,
    private val externalCallService: CallDialer,
    private val voiceStatusService: VoiceStatusService,
    val toastDialog: ToastNotifier,
    private val networkService: NetworkService,
    private val conversationRepository: ConversationRepository,
    private val currentConversationService: LastVisibleConversationHolder,
    private val signalingNavigationService: SignalingNavigationService,
    private val xmppServiceConnection: XmppServiceConnection,
) : Task {
    /**
     * Starts with every route enabled, and each VoiceStatus emission after run() is called
     * replaces it.
     */
    var callConfig = VoiceStatus(true, true, true, true, true, true)
    /**
     * Emits true when an unhold is sent and false once its reply or error arrives, so observers
     * can show that it is in progress.
     */
    private val unHoldSubject: PublishSubject<Boolean> = PublishSubject.create()
    val unHoldObservable: Observable<Boolean> = unHoldSubject.hide()
    /** Whether the signalling gateway connection is up (connected or logged in). */
    val isConnected: Boolean
        get() = signalingConnection.state.let {
            it is app.signaling.connection.ConnectionState.Connected || it is app.signaling.connection.ConnectionState.Authenticated
        }

    /**
     * Checks run in a fixed order: a cellular call blocks everything, VoIP is tried before the
     * external dialer, and if neither is available the call is recorded as failed.
     */
    fun placeCall(callInfo: VoiceCall): VoiceCallType {
        log.info("SignalingCoreManager", "callContactOrGroup requested from User: $callInfo")
        if (voiceCurrentCallList.hasCellularCall()) {
            toastDialog.showToastResource(R.string.voice_cellular_call_present)
            return VoiceCallType.DURING_CELLULAR_CALL
        }

        // an existing call context wins; otherwise a group conversation supplies its id
        currentConversationService.conversation?.let { conversation ->
            if (conversation.role?.hasVoice() == true) {
                val conversationId = callInfo.callContext?.takeIf { it.isNotEmpty() }
                val groupId = if (conversation.isOneOnOne) null else conversation.idAsString
                callInfo.callContext = conversationId.coalesce(groupId)
            }
        }

        // A conversation is opened only for targets that are not contacts: the call context if
        // set, otherwise the caller id itself.
        val openId = if (ViewUtils.classifyJid(callInfo.callerEntityId) != CallLogType.CONTACT) {
            callInfo.callContext
                ?: callInfo.callerEntityId
        } else {
            null
        }

        val config = callConfig
        if (config.isVOIPAvailable) {
            voiceCurrentCallList.addCall(callInfo, CallState.OUTGOING_CALL)
            // The signalled entity is the part of the id before the first '@', for example
            // "team7@host" gives "team7".
            val entity = callInfo.callerEntityId.split(Regex("@")).toTypedArray().firstOrNull() ?: return VoiceCallType.ERROR
            val callType = if (callInfo.type == CallType.PANIC) "CallPanic" else "CallPress"
            signalingConnection.sendCall(callType, entity, callInfo.isBroadcast, callInfo.isUrgent, callInfo.callContext)
            openConversation(openId)
            return VoiceCallType.VOIP
        }

        if (config.isVAAAvailable) {
            openConversation(openId)
            // blockingGet holds the calling thread until the dialer answers. The conversation is
            // opened before the dial is attempted, whatever its result.
            return when (externalCallService.dial(callInfo.callerEntityId, callInfo.isUrgent, callInfo.isBroadcast, callInfo.callContext).blockingGet()) {
                JoinResult.SUCCESS -> VoiceCallType.VAA
                JoinResult.INVALID_GROUP, JoinResult.INVALID_USER -> {
                    val invalid = resources.resources.getString(R.string.voice_external_calling_invalid_target)
                    reportCallFailure(callInfo, invalid)
                    VoiceCallType.ERROR
                }
                else -> {
                    val error = resources.resources.getString(R.string.voice_external_calling_error)
                    reportCallFailure(callInfo, error)
                    VoiceCallType.ERROR
                }
            }
        }

        // Reached only when neither VoIP nor the external dialer is available.
        val notConnected = resources.resources.getString(R.string.voice_not_connected)
        reportCallFailure(callInfo, notConnected)
        return VoiceCallType.ERROR
    }

    /**
     * The failed call is added to the list only when no call is active, so an ongoing call is not
     * overwritten. The controller is always reset and receives an error event with code 12.
     */
    fun reportCallFailure(callInfo: VoiceCall, message: String) {
        if (!voiceCurrentCallList.hasActiveCall()) {
            callInfo.type = CallType.OUTGOING_CALL_FAILED
            callInfo.errorMessage = message
            voiceCurrentCallList.addCall(callInfo, CallState.OUTGOING_CALL)
        }
        voiceCallManager.resetCallState()
        voiceCallManager.errorSubject.onNext(VoiceCallSignalEvent(12, message))
    }

    /**
     * True when either outgoing route is available.
     */
    val isCallRouted: Boolean
        get() {
            val config = callConfig
            return config.isVOIPAvailable || config.isVAAAvailable
        }

    /**
     * Does nothing for a null or blank id, or for the conversation already visible. An id with no
     * local conversation triggers a room join request instead of opening a chat.
     */
    fun openConversation(conversationId: String?) {
        if (!conversationId.isNullOrBlank()) {
            if (currentConversationService.conversation?.idAsString != conversationId) {
                val conversation = conversationRepository.getConversation(conversationId)
                if (conversation == null) {
                    xmppServiceConnection.sendPayload(JoinRoomMessage(conversationId, false))
                } else {
                    val coverage = conversation.conversationType == Conversation.ConversationType.COVERAGE_REQUEST
                    ChatActivity.startChat(signalingNavigationService.context, conversationId, coverage)
                }
            }
        }
    }

    fun rejectCall() {
        ringer.release()
        signalingConnection.send("CallReject")
    }

    fun holdCall(): Completable {
        log.info("SignalingCoreManager", "Sending Hold Signal")

        // publish().autoConnect() shares one upstream between the hold check and the later wait in
        // flatMap, so the second stage reads the same signal stream instead of subscribing to it
        // again.
        val signals = signalingConnection.sendAndListen("CallHold").publish().autoConnect()
        // first wait for a hold signal confirming both sides, then for the next matching response
        val holdIndicator = signals
            .filter { it.staticHeader.sequence == 16 }
            .cast(HoldSignal::class.java)
            .map(HoldSignal::holdSignalBody)
            .filter { s -> s.holder.toBoolean() && s.held.toBoolean() }
            .firstOrError()
            .flatMap { signals.filter { it is HoldSignal }.firstOrError() }

        // The ten-second timeout covers both waits together, and on timeout or error the
        // connection's handleError runs before the error reaches the caller.
        return holdIndicator
            .timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Single.error(TimeoutException("Timed out waiting for call to hold")))
            .doOnError { signalingConnection.handleError(it) }
            .ignoreElement()
    }

    /** Presses the call again for the released conference call [callId]; completes once it starts. */
    fun retryReleasedConference(callId: String): Completable =
        awaitCallStart(signalingConnection.send("CallPress", callId).publish().autoConnect())

    /**
     * The value is sent with a "textprompt:" prefix, for example "abc" becomes "textprompt:abc".
     */
    fun sendTextPrompt(value: String) {
        signalingConnection.send("CallPress", "textprompt:$value")
    }

    fun sendTouchCode(touchCode: String) {
        signalingConnection.send(touchCode)
    }

    /**
     * When offline, nothing is sent and the request is kept in unHoldPending until
     * onClearPendingResolved runs.
     */
    fun unHoldCall() {
        if (networkService.isConnected()) {
            log.info("SignalingCoreManager", "Sending UnHold Signal")
            unHoldSubject.onNext(true)

            // Only the first reply matters. Success and failure both send false, so the
            // in-progress state always ends.
            signalingConnection.sendAndListen("CallUnHold")
                .firstOrError()
                .subscribe({
                    unHoldSubject.onNext(false)
                }, {
                    unHoldSubject.onNext(false)
                })
        } else {
            voiceCurrentCallList.unHoldPending = true
        }
    }

    /** The reconnect resolved a pending clear: an unhold asked for while offline is sent now. */
    fun onClearPendingResolved() {
        // The flag is cleared before retrying, and unHoldCall sets it again if the network is
        // still down.
        if (voiceCurrentCallList.unHoldPending) {
            voiceCurrentCallList.unHoldPending = false
            unHoldCall()
        }
    }

    /**
     * Completes once the end reply arrives and, if calls were listed at that point, once
     * callsCleared reports true. The whole wait is limited to ten seconds.
     */
    fun endCall(): Completable {
        return signalingConnection.sendAndListen("CallEnd")
            .toObservable()
            .flatMap { _ ->
                // with calls still listed, wait until the list reports them gone
                if (voiceCurrentCallList.hasCalls()) {
                    voiceCurrentCallList.callsCleared
                        .filter { it }
                        .map { Unit }
                } else {
                    Observable.just(Unit)
                }
            }
            .firstOrError()
            .timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Single.error(TimeoutException("Timed out waiting for call to end")))
            .doOnError { signalingConnection.handleError(it) }
            .ignoreElement()
    }

    /**
     * Fire-and-forget form of endCall: errors are only logged and the caller is not notified.
     */
    fun stopCall() {
        val complete = endCall()
        complete.subscribe({ }, ErrorLogConsumer<Any>(log, "SignalingCoreManager", "Error stopping call"))
    }

    /**
     * Completes on the first StartAudioSignal with a non-empty session id. A TouchFailureSignal
     * also counts as a start, so that case completes rather than errors.
     */
    fun awaitCallStart(signals: Flowable<Signal>): Completable {
        val start = signals
            .filter { s -> s is StartAudioSignal && !s.startAudioSignalBody.sessionId.isNullOrEmpty() || s is TouchFailureSignal }
            .firstOrError()

        return start
            .timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Single.error(TimeoutException("Timed out waiting for call to start")))
            .doOnError { signalingConnection.handleError(it) }
            .ignoreElement()
    }

    override fun run() {
        log.info("SignalingCoreManager", "Initializing Signaling Core Manager")
        // The status stream runs on the computation scheduler and each emission is logged. An
        // error is logged, and callConfig then keeps its last value.
        voiceStatusService.getStatusObservable().subscribeOn(Schedulers.computation()).doOnNext { log.info("SignalingCoreManager", it.toString()) }.subscribe({ c: VoiceStatus -> callConfig = c }, { err: Throwable -> log.error("SignalingCoreManager", "Error", err) })
    }
}
