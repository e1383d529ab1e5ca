package app.call.incoming2;

import app.device.config.EngageBroadcastManager;
import app.device.notify.NotificationSender;
import app.log.Logger2;
import app.voice.call.AudioConnection;
import app.voice.call.VoiceCallController;
import app.voice.call3.VoiceCurrentCallList;

/**
 * Creates an IncomingCallReceiver from eight dependencies, including the SignalingCoreManager that
 * ControllerFactory builds and the SignalingNavigationService from ContextHolderFactory.
 */
public final class MediaManagerFactory implements n1.a.c {
    public final r1.a.a<NotificationSender> networkProvider;
    public final r1.a.a<VoiceCurrentCallList> audioProvider;
    public final r1.a.a<EngageBroadcastManager> transportProvider;
    public final r1.a.a<SignalingCoreManager> controllerProvider;
    public final r1.a.a<VoiceCallController> sessionProvider;
    public final r1.a.a<SignalingNavigationService> listenerProvider;
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<AudioConnection> dispatcherProvider;

    public MediaManagerFactory(r1.a.a<NotificationSender> networkProvider, r1.a.a<VoiceCurrentCallList> audioProvider, r1.a.a<EngageBroadcastManager> transportProvider, r1.a.a<SignalingCoreManager> controllerProvider, r1.a.a<VoiceCallController> sessionProvider, r1.a.a<SignalingNavigationService> listenerProvider, r1.a.a<Logger2> loggerProvider, r1.a.a<AudioConnection> dispatcherProvider) {
        this.networkProvider = networkProvider;
        this.audioProvider = audioProvider;
        this.transportProvider = transportProvider;
        this.controllerProvider = controllerProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
        this.loggerProvider = loggerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Field names are unrelated to what they supply, for example networkProvider yields the
        // NotificationSender and dispatcherProvider the AudioConnection; pair by generic type when
        // changing wiring.
        NotificationSender notificationSender = this.networkProvider.get();
        VoiceCurrentCallList currentCallList = this.audioProvider.get();
        EngageBroadcastManager broadcastManager = this.transportProvider.get();
        SignalingCoreManager coreManager = this.controllerProvider.get();
        VoiceCallController callController = this.sessionProvider.get();
        SignalingNavigationService navigationService = this.listenerProvider.get();
        Logger2 logger = this.loggerProvider.get();
        AudioConnection audioConnection = this.dispatcherProvider.get();
        // Argument order must match the IncomingCallReceiver constructor.
        IncomingCallReceiver currentCallsUpdateReceiver = new IncomingCallReceiver(notificationSender, currentCallList, broadcastManager, coreManager, callController, navigationService, logger, audioConnection);
        return currentCallsUpdateReceiver;
    }
}
