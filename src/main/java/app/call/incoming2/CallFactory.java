package app.call.incoming2;

import app.conversation.ConversationRepository;
import app.device.network.DeviceInformation;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.VideoCallState;

/**
 * Produces an IncomingCallHandler from eight dependencies, each resolved once per get().
 */
public final class CallFactory implements n1.a.c {
    public final r1.a.a<LifecycleTracker> storageProvider;
    public final r1.a.a<SignalingNavigationService> channelProvider;
    public final r1.a.a<CallNotificationBuilder> pinProvider;
    public final r1.a.a<DeviceInformation> mediaProvider;
    public final r1.a.a<ConversationRepository> callStateProvider;
    public final r1.a.a<VoiceCurrentCallList> audioProvider;
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<VideoCallState> callerProvider;

    public CallFactory(r1.a.a<LifecycleTracker> storageProvider, r1.a.a<SignalingNavigationService> channelProvider, r1.a.a<CallNotificationBuilder> pinProvider, r1.a.a<DeviceInformation> mediaProvider, r1.a.a<ConversationRepository> callStateProvider, r1.a.a<VoiceCurrentCallList> audioProvider, r1.a.a<Logger2> loggerProvider, r1.a.a<VideoCallState> callerProvider) {
        this.storageProvider = storageProvider;
        this.channelProvider = channelProvider;
        this.pinProvider = pinProvider;
        this.mediaProvider = mediaProvider;
        this.callStateProvider = callStateProvider;
        this.audioProvider = audioProvider;
        this.loggerProvider = loggerProvider;
        this.callerProvider = callerProvider;
    }

    @Override
    public Object get() {
        // Provider field names do not reflect what they supply, for example pinProvider yields the
        // CallNotificationBuilder and callerProvider the VideoCallState; keep the type pairing
        // when editing.
        LifecycleTracker lifecycleTracker = this.storageProvider.get();
        SignalingNavigationService navigationService = this.channelProvider.get();
        CallNotificationBuilder notificationBuilder = this.pinProvider.get();
        DeviceInformation deviceInformation = this.mediaProvider.get();
        ConversationRepository conversationRepository = this.callStateProvider.get();
        VoiceCurrentCallList currentCallList = this.audioProvider.get();
        Logger2 logger = this.loggerProvider.get();
        VideoCallState videoCallState = this.callerProvider.get();
        // Argument order must match the IncomingCallHandler constructor; several arguments share
        // no type, so a swap would fail to compile, but any reordering must still follow that
        // signature.
        IncomingCallHandler callRecoveryHandler = new IncomingCallHandler(lifecycleTracker, navigationService, notificationBuilder, deviceInformation, conversationRepository, currentCallList, logger, videoCallState);
        return callRecoveryHandler;
    }
}
