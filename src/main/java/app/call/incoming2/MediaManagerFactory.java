/*
 * Creates an IncomingCallReceiver from eight dependencies, among them a SignalingCoreManager (the
 * type ControllerFactory builds) and a SignalingNavigationService. get() asks each stored provider
 * once, in constructor order, and passes the results by position, so every call gives a new
 * receiver. ManagerFactory takes a provider of the receiver type produced here.
 */
package app.call.incoming2;

import app.device.config.EngageBroadcastManager;
import app.device.notify.NotificationSender;
import app.log.Logger2;
import app.voice.call.AudioConnection;
import app.voice.call.VoiceCallController;
import app.voice.call3.VoiceCurrentCallList;

public final class MediaManagerFactory implements dagger.internal.Factory {
    /**
     * networkProvider supplies the NotificationSender, audioProvider the VoiceCurrentCallList,
     * transportProvider the EngageBroadcastManager, controllerProvider the SignalingCoreManager,
     * sessionProvider the VoiceCallController, listenerProvider the SignalingNavigationService and
     * dispatcherProvider the AudioConnection.
     */
    public final javax.inject.Provider<NotificationSender> networkProvider;
    public final javax.inject.Provider<VoiceCurrentCallList> audioProvider;
    public final javax.inject.Provider<EngageBroadcastManager> transportProvider;
    public final javax.inject.Provider<SignalingCoreManager> controllerProvider;
    public final javax.inject.Provider<VoiceCallController> sessionProvider;
    public final javax.inject.Provider<SignalingNavigationService> listenerProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<AudioConnection> dispatcherProvider;

    public MediaManagerFactory(javax.inject.Provider<NotificationSender> networkProvider, javax.inject.Provider<VoiceCurrentCallList> audioProvider, javax.inject.Provider<EngageBroadcastManager> transportProvider, javax.inject.Provider<SignalingCoreManager> controllerProvider, javax.inject.Provider<VoiceCallController> sessionProvider, javax.inject.Provider<SignalingNavigationService> listenerProvider, javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<AudioConnection> dispatcherProvider) {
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
        NotificationSender notificationSender = this.networkProvider.get();
        VoiceCurrentCallList currentCallList = this.audioProvider.get();
        EngageBroadcastManager broadcastManager = this.transportProvider.get();
        // If this provider makes a new manager on each call, resolving it here also pulls that
        // manager's fourteen dependencies.
        SignalingCoreManager coreManager = this.controllerProvider.get();
        VoiceCallController callController = this.sessionProvider.get();
        SignalingNavigationService navigationService = this.listenerProvider.get();
        Logger2 logger = this.loggerProvider.get();
        AudioConnection audioConnection = this.dispatcherProvider.get();
        // The eight argument types all differ, so a value can only match one parameter unless the
        // constructor declares broader types.
        IncomingCallReceiver currentCallsUpdateReceiver = new IncomingCallReceiver(notificationSender, currentCallList, broadcastManager, coreManager, callController, navigationService, logger, audioConnection);
        return currentCallsUpdateReceiver;
    }
}
