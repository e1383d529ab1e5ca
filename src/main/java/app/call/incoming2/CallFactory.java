/*
 * Builds an IncomingCallHandler for Dagger. The constructor stores eight providers, and each get()
 * call asks every provider for one value, then passes the eight values in a fixed order to a new
 * handler. The providers are the only state kept between calls, so each get() makes a new handler.
 * Whether its dependencies are shared objects depends on what each provider returns.
 */
package app.call.incoming2;

import app.conversation.ConversationRepository;
import app.device.network.DeviceInformation;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.VideoCallState;

public final class CallFactory implements dagger.internal.Factory {
    /**
     * Field names do not follow the types they supply: storageProvider yields the
     * LifecycleTracker, channelProvider the SignalingNavigationService, pinProvider the
     * CallNotificationBuilder, mediaProvider the DeviceInformation, callStateProvider the
     * ConversationRepository, audioProvider the VoiceCurrentCallList and callerProvider the
     * VideoCallState. Wire them by type, not by name.
     */
    public final javax.inject.Provider<LifecycleTracker> storageProvider;
    public final javax.inject.Provider<SignalingNavigationService> channelProvider;
    public final javax.inject.Provider<CallNotificationBuilder> pinProvider;
    public final javax.inject.Provider<DeviceInformation> mediaProvider;
    public final javax.inject.Provider<ConversationRepository> callStateProvider;
    public final javax.inject.Provider<VoiceCurrentCallList> audioProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<VideoCallState> callerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs, so building this factory
     * creates none of the eight dependencies.
     */
    public CallFactory(javax.inject.Provider<LifecycleTracker> storageProvider, javax.inject.Provider<SignalingNavigationService> channelProvider, javax.inject.Provider<CallNotificationBuilder> pinProvider, javax.inject.Provider<DeviceInformation> mediaProvider, javax.inject.Provider<ConversationRepository> callStateProvider, javax.inject.Provider<VoiceCurrentCallList> audioProvider, javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<VideoCallState> callerProvider) {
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
        // Providers are called in the handler's constructor-parameter order. If any one throws, no
        // handler is built, although the dependencies fetched before it already exist.
        LifecycleTracker lifecycleTracker = this.storageProvider.get();
        SignalingNavigationService navigationService = this.channelProvider.get();
        CallNotificationBuilder notificationBuilder = this.pinProvider.get();
        DeviceInformation deviceInformation = this.mediaProvider.get();
        ConversationRepository conversationRepository = this.callStateProvider.get();
        VoiceCurrentCallList currentCallList = this.audioProvider.get();
        Logger2 logger = this.loggerProvider.get();
        VideoCallState videoCallState = this.callerProvider.get();
        // The eight argument types are all different, so each value can only match one parameter
        // unless the constructor declares broader parameter types.
        IncomingCallHandler callRecoveryHandler = new IncomingCallHandler(lifecycleTracker, navigationService, notificationBuilder, deviceInformation, conversationRepository, currentCallList, logger, videoCallState);
        return callRecoveryHandler;
    }
}
