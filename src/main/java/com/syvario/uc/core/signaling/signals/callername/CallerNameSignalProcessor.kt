/*
 * Turns a CALLER_NAME signal into a VoiceCall and merges it into the shared VoiceCurrentCallList,
 * then raises a CallerNameSignalEvent. A call not yet in the list is added with a state chosen by
 * direction: outgoing voicemail, other outgoing, or incoming. Outgoing calls also start handling
 * through IncomingCallHandler. A call already in the list has its fields overwritten in place, and
 * an UPDATE event goes out on the list's callEvents.
 */
package com.syvario.uc.core.signaling.signals.callername

import app.call.incoming2.CallInProgressAction
import app.call.incoming2.IncomingCallHandler
import app.log.Logger2
import app.voice.call3.CallPriority
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Contract for raising internal events from [CallerNameSignal].
 */
class CallerNameSignalProcessor(
    private val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2,
    private val incomingCallHandler: IncomingCallHandler
) {

    /**
     * A BehaviorSubject, so a late subscriber at once receives the last event emitted, not only
     * later ones.
     */
    val observable: BehaviorSubject<CallerNameSignalEvent> = BehaviorSubject.create()

    fun processSignal(msg: CallerNameSignal) {
        log.info(TAG, " --> processSignal")
        log.info(TAG, "Processing CALLER_NAME signal. Tracking: ${msg.staticHeader.trackingNumber}")

        val body = msg.callerNameSignalBody
        val callType: CallType = CallType.fromValue(body.callType)
        val callPriority: CallPriority = CallPriority.fromValue(body.callPriority)
        val sessionId = body.sessionId
        val callId = body.callId
        val isOutgoingCall = body.callOutgoing

        val newCallInfo = VoiceCall(
            body.sessionId, body.callId, body.callerDisplayName, body.callerEntityPhoneNo,
            body.callerEntityId, body.calledEntityId, body.calledDisplayName, body.transferorDisplayName,
            callType, callPriority, body.context,
            isPanic = body.callPanic, panicLocation = body.callerFacilityId,
            callerAPName = body.callerAPName, panicLocationName = body.callerFacilityName
        )
        // A call is matched by both session id and call id, so a duplicate signal for a known pair
        // takes the update branch.
        val existingCall = voiceCallList.findCall(sessionId, callId)
        if (existingCall == null) {
            if (isOutgoingCall) {
                // This is an exact, case-sensitive match on the display name.
                if (body.calledDisplayName.equals(VOICEMAIL)) {
                    val recipientId = body.calledEntityId
                    // For example, calledEntityId "voicemail:7" is stored as GENIE in INIT and
                    // passed on whole to startVoicemailCall. An id without the prefix adds no call
                    // here.
                    if (recipientId != null && recipientId.startsWith(VOICEMAIL_IDENTIFIER)) {
                        newCallInfo.type = CallType.GENIE
                        newCallInfo.isWebOutGoingCall = true
                        voiceCallList.addCall(newCallInfo, CallState.INIT)
                        incomingCallHandler.startVoicemailCall(recipientId)
                    }
                } else {
                    newCallInfo.type = CallType.WEB_OUTGOING_CALL
                    newCallInfo.isWebOutGoingCall = true
                    voiceCallList.addCall(newCallInfo, CallState.OUTGOING_CALL)
                    incomingCallHandler.handleIncomingCall(
                        newCallInfo.callContext,
                        CallInProgressAction(
                            incomingCallHandler,
                            newCallInfo.sessionId,
                            newCallInfo.callId
                        )
                    )
                }
            } else {
                // Incoming calls are only recorded in INIT. No handler is called on this path.
                voiceCallList.addCall(newCallInfo, CallState.INIT)
            }
            // This is reached on every new-call path, including a voicemail name whose id lacked
            // the prefix.
            observable.onNext(CallerNameSignalEvent(newCallInfo))
        } else {
            var updatedCall: VoiceCall? = null
            // The stored instance is changed rather than replaced, so holders of that object see
            // the new values. Panic, facility and AP-name fields keep their stored values.
            voiceCallList.findCall(newCallInfo.sessionId, newCallInfo.callId)?.let { call ->
                call.callerDisplayName = newCallInfo.callerDisplayName
                call.callerPhoneNumber = newCallInfo.callerPhoneNumber
                call.callerEntityId = newCallInfo.callerEntityId
                call.calledEntityId = newCallInfo.calledEntityId
                call.calledDisplayName = newCallInfo.calledDisplayName
                call.transferorDisplayName = newCallInfo.transferorDisplayName
                call.callContext = newCallInfo.callContext
                call.type = newCallInfo.type
                call.priority = newCallInfo.priority
                // List observers learn of the change here, before this processor's own event.
                voiceCallList.callEvents.onNext(VoiceCallEvent(call, VoiceCallEventType.UPDATE))
                updatedCall = call
            }
            // The event is emitted only if the lookup again found the call.
            updatedCall?.let {
                observable.onNext(CallerNameSignalEvent(it))
            }
        }
        log.info(TAG, " <-- processSignal")
    }

    companion object {
        private const val TAG = "CallerNameSignalProc"
        private const val VOICEMAIL_IDENTIFIER = "voicemail:"
        private const val VOICEMAIL = "VOICEMAIL"
    }
}
