/*
 * Handles an incoming end-call signal by ending matching media sessions, restoring audio routing,
 * pruning the current call list and notifying listeners. processSignal drives every step. It calls
 * extractConversationId and then openConversation only when the signal has no session id and the
 * first other call was placed by me, launching a chat for that call's peer. Subscribers to
 * observable receive an EndCallSignalEvent only for certain combinations of session and call id,
 * while the finish event and ringer release happen for every signal.
 */
package com.syvario.uc.core.signaling.signals.endcall

import app.alerts.Conversation
import app.audio.Ringer
import app.call.events.FinishIncomingCallEvent
import app.call.incoming2.SignalingNavigationService
import app.conversation.ConversationRepository
import app.event.EventBusWrapper
import app.log.Logger2
import app.settings.SettingsStore
import app.ui.Analytics
import app.voice.call.AudioConnection
import app.voice.call.AudioConnection.AudioDevice
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.MediaSessionManager
import app.webrtc.session.SessionKeyMatcher
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import com.syvario.uc.ui.chat.ChatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Processor for end call signals
 */
class EndCallSignalProcessor constructor(
    private val webRTCCoreManager: MediaSessionManager,
    private val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2,
    private val ringer: Ringer,
    private val eventBusWrapper: EventBusWrapper,
    private val configurationRepository: SettingsStore,
    private val audioConnection: AudioConnection,
    private val analytics: Analytics,
    private val incomingCallNotifier: IncomingCallNotifier,
    private val signalingNavigationService: SignalingNavigationService,
    private val conversationRepository: ConversationRepository
) {

    /**
     * A PublishSubject keeps no history, so only subscribers attached before processSignal runs
     * see its events.
     */
    val observable: PublishSubject<EndCallSignalEvent> = PublishSubject.create()

    private fun extractConversationId(voiceCall: VoiceCall?): String? {
        // A call with a call context never yields a conversation id, and a null call also falls
        // through to null.
        return if (voiceCall?.callContext != null) {
            null
        } else {
            var conversationId: String? = null
            voiceCall?.run {
                val addressOnly = callerEntityId
                configurationRepository.domain.a {
                    conversationId = if (addressOnly.contains("@")) addressOnly
                    else "$addressOnly@${configurationRepository.domain.get()}"
                }
            }

            conversationId
        }
    }

    private fun openConversation(conversationId: String) {
        val conversationObservable = conversationRepository.observeConversation(conversationId)
        val conversation = Conversation(conversationId, conversationId, Conversation.ConversationType.ONE_ON_ONE)
        // If the repository emits nothing, the one-on-one placeholder built above is used instead,
        // so a chat still opens; the lookup runs on the io scheduler and the launch on the main
        // thread.
        conversationObservable.defaultIfEmpty(conversation).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { o: Conversation? ->
                    val isCoverageRequest = o?.conversationType == Conversation.ConversationType.COVERAGE_REQUEST
                    // isCoverageRequest is true only for a COVERAGE_REQUEST conversation; a null
                    // emission passes false.
                    ChatActivity.startChat(signalingNavigationService.context, conversationId, isCoverageRequest)
                }, Consumer<Throwable> { t: Throwable? ->
                    log.error(TAG, "Error launching chat activity", t)
                })
    }

    fun processSignal(msg: EndCallSignal) {
        log.info(TAG, " --> processSignal")
        log.info(TAG, "Processing END_CALL signal. Tracking: ${msg.staticHeader.trackingNumber}")
        val body = msg.endCallSignalBody
        val callId = body.callId
        val sessionId = body.sessionId
        log.info(TAG, "processEndCallSignal :Session iD = $sessionId  CallID = $callId")
        // Both ids go to SessionKeyMatcher exactly as received, nulls included.
        webRTCCoreManager.endSessionsWhere(SessionKeyMatcher(sessionId, callId))
        if (voiceCallList.hasActiveGenieCall()) {
            // Audio is rerouted only while hasActiveGenieCall is true, to the audioPath setting
            // mapped through AudioDevice.valueOf, with HANDSET passed to f.
            audioConnection.routeAudio(configurationRepository.getSetting("audioPath")
                    .d(AudioDevice::valueOf)
                    .f(AudioDevice.HANDSET))
        }

        val outgoingCall = voiceCallList.getOutgoingCall()
        if (outgoingCall?.state === CallState.OUTGOING_CALL) {
            val currentCall = voiceCallList.getOutgoingCall()
            // An outgoing transfer is removed and logged as finished unless the signal's session
            // id still finds a call, so a null or unknown session id drops it.
            if (currentCall?.type === CallType.CALL_TRANSFER && !(sessionId != null && voiceCallList.findCall(sessionId) != null)) {
                voiceCallList.removeOutgoingCall()
                analytics.logEvent("CallTransferFinished")
            }
        }
        if (sessionId == null) {
            // This runs before removeCallsBySession, so the calls read here are still in the list;
            // only a call placed by me can open a chat.
            val otherCall = voiceCallList.getOtherCalls(null).firstOrNull()
            if (otherCall != null && otherCall.isPlacedByMe) {
                val conversationId = extractConversationId(otherCall)
                if (conversationId != null) {
                    openConversation(conversationId)
                }
            }
        }

        voiceCallList.removeCallsBySession(sessionId, callId)
        // Listeners are notified when both ids are present, both are absent, or a session id
        // remains with counted calls; a callId alone, or a sessionId with no counted calls left,
        // notifies nothing.
        if (sessionId != null && callId != null || sessionId == null && callId == null || sessionId != null && voiceCallList.hasCountedCalls()) {
            observable.onNext(EndCallSignalEvent(sessionId, callId))
            incomingCallNotifier.incomingCallHandled()
        }
        // The finish event and ringer release run for every signal, whatever the ids.
        eventBusWrapper.post(FinishIncomingCallEvent())
        ringer.release()
        log.info(TAG, " <-- processSignal")
    }

    companion object {
        private const val TAG = "EndCallSignalProcessor"
    }
}
