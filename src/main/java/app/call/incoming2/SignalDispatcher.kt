/*
 * Routes each signal arriving on the signaling connection to the processor that matches its class.
 * It also exposes one merged stream of processor events together with the voice call controller's
 * error subject. Nothing is dispatched until run registers the listener, while observeSignals can
 * be subscribed to independently of it. An exception thrown while dispatching is logged and kept
 * inside the listener. Signal classes without a processor are either dropped silently or logged at
 * debug level, depending on their type value.
 */
package app.call.incoming2

import app.chat.Task
import app.log.Logger2
import app.signaling.connection.SignalingConnection
import app.voice.call.VoiceCallController
import com.syvario.uc.core.signaling.signals.SignalEvent
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignal
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalProcessor
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignal
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalProcessor
import com.syvario.uc.core.signaling.signals.hold.HoldSignal
import com.syvario.uc.core.signaling.signals.hold.HoldSignalProcessor
import com.syvario.uc.core.signaling.signals.invite.InviteSignal
import com.syvario.uc.core.signaling.signals.invite.InviteSignalProcessor
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignal
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignal
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignal
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignalProcessor
import com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignal
import com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignalProcessor
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignal
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor
import io.reactivex.rxjava3.core.Observable

/**
 * Dispatches signals from the signaling connection to appropriate processors.
 * Also merges the processors' event streams with the voice call signals.
 */
open class SignalDispatcher(
    private val signalingConnection: SignalingConnection,
    private val log: Logger2,
    private val voiceCallManager: VoiceCallController,
    private val callerNameSignalProcessor: CallerNameSignalProcessor,
    private val inviteSignalProcessor: InviteSignalProcessor,
    private val holdSignalProcessor: HoldSignalProcessor,
    private val startAudioSignalProcessor: StartAudioSignalProcessor,
    private val startAudioAckSignalProcessor: StartAudioAckSignalProcessor,
    private val endCallSignalProcessor: EndCallSignalProcessor,
    private val stopAudioSignalProcessor: StopAudioSignalProcessor,
    private val playPromptSignalProcessor: PlayPromptSignalProcessor,
    private val touchFailureSignalProcessor: TouchFailureSignalProcessor
) : Task {

    /**
     * Returns a combined observable of all signal-related events.
     */
    fun observeSignals(): Observable<SignalEvent> {
        // mergeArray subscribes to all seven sources and interleaves their items as they arrive.
        // An error from any one source ends the merged stream for its subscriber. The play prompt,
        // start audio ack and stop audio processors receive signals in run but are not among these
        // sources.
        return Observable.mergeArray(
            callerNameSignalProcessor.observable,
            endCallSignalProcessor.observable,
            inviteSignalProcessor.observable,
            holdSignalProcessor.getObservable(),
            startAudioSignalProcessor.observable,
            touchFailureSignalProcessor.observable,
            voiceCallManager.errorSubject
        )
    }

    /**
     * Starts processing signals by registering a listener on the signaling connection.
     */
    override fun run() {
        // Each call to run adds one listener, which dispatches every signal that the connection
        // delivers to it.
        signalingConnection.addListener { signal ->
            try {
                // The first matching branch wins, so a signal that is an instance of more than one
                // listed class goes to the branch that comes first.
                when (signal) {
                    is CallerNameSignal -> callerNameSignalProcessor.processSignal(signal)
                    is EndCallSignal -> endCallSignalProcessor.processSignal(signal)
                    is HoldSignal -> holdSignalProcessor.processSignal(signal)
                    is InviteSignal -> inviteSignalProcessor.processSignal(signal)
                    is PlayPromptSignal -> playPromptSignalProcessor.processSignal(signal)
                    is StartAudioAckSignal -> startAudioAckSignalProcessor.processSignal(signal)
                    is StartAudioSignal -> startAudioSignalProcessor.processSignal(signal)
                    is StopAudioSignal -> stopAudioSignalProcessor.processSignal(signal)
                    is TouchFailureSignal -> touchFailureSignalProcessor.processSignal(signal)
                    else -> {
                        // The type may be null here; null and unlisted values both lead to a debug
                        // log.
                        val signalType = signal.type
                        // Known signal types without a processor are skipped silently
                        val shouldLogUnhandled = when (signalType) {
                            // Only the ten type values listed here suppress the log.
                            0,
                            16777218,
                            1,
                            18,
                            16777220,
                            33554436,
                            16777221,
                            33554437,
                            13,
                            19 -> false
                            null -> true
                            else -> true
                        }
                        // Unhandled signals are logged at debug level only; nothing else is done
                        // with them.
                        if (shouldLogUnhandled) {
                            log.debug(
                                "SignalingProcessor",
                                "No processor found for signal: $signal"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is logged along with the signal and is not rethrown, so it does
                // not propagate out of the listener.
                log.error("SignalingProcessor", "Error while processing signal: $signal", e)
            }
        }
    }
}
