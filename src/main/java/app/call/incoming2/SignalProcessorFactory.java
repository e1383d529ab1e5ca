/*
 * Builds a SignalDispatcher from the signaling connection, a logger, the VoiceCallController and
 * nine signal processors, one for each of caller name, invite, hold, start audio, start audio
 * acknowledgement, end call, stop audio, play prompt and touch failure. get() calls all twelve
 * providers once, in constructor order, and passes the results by position. Each call returns a
 * new dispatcher holding whatever processor instances the providers give.
 */
package app.call.incoming2;

import app.log.Logger2;
import app.signaling.connection.SignalingConnection;
import app.voice.call.VoiceCallController;

import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalProcessor;
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalProcessor;
import com.syvario.uc.core.signaling.signals.hold.HoldSignalProcessor;
import com.syvario.uc.core.signaling.signals.invite.InviteSignalProcessor;
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor;
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor;
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignalProcessor;
import com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignalProcessor;
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor;

public final class SignalProcessorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SignalingConnection> connectionProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    /**
     * eventProvider supplies the VoiceCallController. Every other field name here matches its
     * type.
     */
    public final javax.inject.Provider<VoiceCallController> eventProvider;
    public final javax.inject.Provider<CallerNameSignalProcessor> callerNameProvider;
    public final javax.inject.Provider<InviteSignalProcessor> inviteProvider;
    public final javax.inject.Provider<HoldSignalProcessor> holdProvider;
    public final javax.inject.Provider<StartAudioSignalProcessor> startAudioProvider;
    public final javax.inject.Provider<StartAudioAckSignalProcessor> startAudioAckProvider;
    public final javax.inject.Provider<EndCallSignalProcessor> endCallProvider;
    public final javax.inject.Provider<StopAudioSignalProcessor> stopAudioProvider;
    public final javax.inject.Provider<PlayPromptSignalProcessor> playPromptProvider;
    public final javax.inject.Provider<TouchFailureSignalProcessor> touchFailureProvider;

    /**
     * Only records the twelve providers. No processor is created until get() runs, so building
     * this factory constructs none of them.
     */
    public SignalProcessorFactory(javax.inject.Provider<SignalingConnection> connectionProvider, javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<VoiceCallController> eventProvider, javax.inject.Provider<CallerNameSignalProcessor> callerNameProvider, javax.inject.Provider<InviteSignalProcessor> inviteProvider, javax.inject.Provider<HoldSignalProcessor> holdProvider, javax.inject.Provider<StartAudioSignalProcessor> startAudioProvider, javax.inject.Provider<StartAudioAckSignalProcessor> startAudioAckProvider, javax.inject.Provider<EndCallSignalProcessor> endCallProvider, javax.inject.Provider<StopAudioSignalProcessor> stopAudioProvider, javax.inject.Provider<PlayPromptSignalProcessor> playPromptProvider, javax.inject.Provider<TouchFailureSignalProcessor> touchFailureProvider) {
        this.connectionProvider = connectionProvider;
        this.loggerProvider = loggerProvider;
        this.eventProvider = eventProvider;
        this.callerNameProvider = callerNameProvider;
        this.inviteProvider = inviteProvider;
        this.holdProvider = holdProvider;
        this.startAudioProvider = startAudioProvider;
        this.startAudioAckProvider = startAudioAckProvider;
        this.endCallProvider = endCallProvider;
        this.stopAudioProvider = stopAudioProvider;
        this.playPromptProvider = playPromptProvider;
        this.touchFailureProvider = touchFailureProvider;
    }

    @Override
    public Object get() {
        SignalingConnection signalingConnection = this.connectionProvider.get();
        Logger2 logger = this.loggerProvider.get();
        VoiceCallController callController = this.eventProvider.get();
        // The nine processors are requested in the order of the dispatcher's constructor
        // parameters. If any provider throws, no dispatcher is built, though the processors
        // fetched before it already exist.
        CallerNameSignalProcessor callerNameProcessor = this.callerNameProvider.get();
        InviteSignalProcessor inviteProcessor = this.inviteProvider.get();
        HoldSignalProcessor holdProcessor = this.holdProvider.get();
        StartAudioSignalProcessor startAudioProcessor = this.startAudioProvider.get();
        StartAudioAckSignalProcessor startAudioAckProcessor = this.startAudioAckProvider.get();
        EndCallSignalProcessor endCallProcessor = this.endCallProvider.get();
        StopAudioSignalProcessor stopAudioProcessor = this.stopAudioProvider.get();
        PlayPromptSignalProcessor playPromptProcessor = this.playPromptProvider.get();
        TouchFailureSignalProcessor touchFailureProcessor = this.touchFailureProvider.get();
        // All twelve argument types are distinct, so swapping two processors in this call is a
        // type error as long as the constructor declares the specific processor types.
        SignalDispatcher dispatcher = new SignalDispatcher(signalingConnection, logger, callController, callerNameProcessor, inviteProcessor, holdProcessor, startAudioProcessor, startAudioAckProcessor, endCallProcessor, stopAudioProcessor, playPromptProcessor, touchFailureProcessor);
        return dispatcher;
    }
}
