/*
 * start subscribes to the broadcast-backed call-state stream on the io scheduler, and each state
 * updates voiceCallList. The persisted "callOnHold" flag records whether answering a cellular call
 * put another call on hold. On IDLE that flag decides whether to unhold. stop disposes the
 * subscription and clears the flag, and start also disposes any earlier subscription before making
 * a new one.
 */
package app.cellular

import app.audio.Ringer
import app.call.Lifecycle
import app.call.incoming2.SignalingCoreManager
import app.log.Logger2
import app.settings.SettingsStore
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.core.signaling.signals.touch.TouchSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * # CellularCallHandler
 * This class handles cellular/GSM calls by listening
 * to phone state broadcasts and keeping state in sync,
 * so that if someone answers a cellular call, we also
 * put our current call on hold if necessary.
 */
class CellularCallHandler(
    private val signalingManager: SignalingCoreManager,
    private val log: Logger2,
    private val voiceCallList: VoiceCurrentCallList,
    private val ringer: Ringer,
    private val cellularNetworkBroadcastReceiver: CallStateSource,
    private val configurationRepository: SettingsStore
) : Lifecycle {

    /**
     * Starts empty, so the dispose in the first start() does nothing.
     */
    private var callSubscription: Disposable = Disposable.empty()

    /**
     * The cellular call is stored as a VoiceCall with empty session and call ids and type
     * CELLULAR.
     */
    private fun createEmptyCall(): VoiceCall {
        return VoiceCall(
            sessionId = "",
            callId = "",
            type = CallType.CELLULAR
        )
    }

    private fun setCallOnHold(onHold: Boolean) {
        // Kept in settings rather than a field, and read back in the IDLE branch.
        configurationRepository.putBoolean("callOnHold", onHold)
    }

    override fun start() {
        setCallOnHold(false)
        // Disposing first unregisters any previous receiver, so calling start twice leaves one
        // active subscription.
        callSubscription.dispose()
        callSubscription = Observable.create(CallStateObservable<CallStateSource.CallState>(cellularNetworkBroadcastReceiver))
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<CallStateSource.CallState> {
                when (it) {
                    CallStateSource.CallState.RINGING -> {
                        if (voiceCallList.hasCountedCalls()) {
                            ringer.release()
                        }
                        // Repeated RINGING broadcasts add at most one cellular entry.
                        if (!voiceCallList.hasCellularCall()) {
                            voiceCallList.addCall(createEmptyCall(), CallState.INIT)
                        }
                    }
                    CallStateSource.CallState.ANSWERED -> {
                        val cellularCall = voiceCallList.getCellularCall()
                        // ANSWERED can arrive with no prior RINGING, as with an outgoing cellular
                        // call, so the entry is created already ACTIVE.
                        if (cellularCall == null) {
                            voiceCallList.addCall(createEmptyCall(), CallState.ACTIVE)
                        } else {
                            voiceCallList.updateCallState(cellularCall, CallState.ACTIVE)
                        }
                        val call = voiceCallList
                        // A CallHold signal is sent only when a non-cellular call exists and the
                        // active list is not empty. The flag is then set so IDLE can undo the hold
                        // later.
                        if (call.hasNonCellularCall() && !call.activeCalls.isEmpty()) {
                            signalingManager.signalingConnection.send(
                                TouchSignal("CallHold", null, false, false, true, null)
                            )
                            setCallOnHold(true)
                        }
                    }
                    CallStateSource.CallState.IDLE -> {
                        voiceCallList.getCellularCall()?.let { call ->
                            voiceCallList.removeCall(call)
                        }

                        // Example: one VoIP call was held when a cellular call was answered. The
                        // cellular call ends, its entry is removed, and one session remains with a
                        // held call. unHoldCall runs only if the flag is true. With two sessions
                        // remaining, nothing is unheld.
                        if (voiceCallList.hasHeldCall() && voiceCallList.callSessionIds.size == 1) {
                            if (configurationRepository.getBooleanSetting("callOnHold")) {
                                signalingManager.unHoldCall()
                            }
                        }

                        // The flag is cleared on every IDLE, whether or not an unhold was sent.
                        setCallOnHold(false)
                    }
                }
            }, Consumer<Throwable> {
                // In RxJava an error ends the stream, so no further states are handled until start
                // runs again.
                log.error("CellularCallHandlerTask", "Error", it)
            })
    }

    override fun stop() {
        // Disposing runs the cancellable, which unregisters the broadcast receiver.
        callSubscription.dispose()
        setCallOnHold(false)
    }
}
