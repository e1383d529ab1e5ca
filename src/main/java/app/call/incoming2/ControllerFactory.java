/*
 * Assembles a SignalingCoreManager from fourteen dependencies for Dagger. The constructor only
 * records one provider per dependency. get() asks each provider in turn, keeps the results in
 * locals and passes them by position to a new SignalingCoreManager, so every call yields a new
 * manager. MediaManagerFactory takes a provider of the SignalingCoreManager type built here.
 */
package app.call.incoming2;

import app.audio.Ringer;
import app.chat.visible.LastVisibleConversationHolder;
import app.connectivity.VoiceStatusService;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.network.NetworkService;
import app.service.connection.XmppServiceConnection;
import app.signaling.connection.SignalingConnection;
import app.ui.common.ToastNotifier;
import app.voice.call.VoiceCallController;
import app.voice.call3.CallDialer;
import app.voice.call3.VoiceCurrentCallList;

public final class ControllerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ResourceProvider> resourcesProvider;
    /**
     * Same SignalingConnection type that SessionFactory, SignalProcessorFactory and
     * SubscriptionFactory take a provider of.
     */
    public final javax.inject.Provider<SignalingConnection> connectionProvider;
    /**
     * Several field names do not describe their types: eventProvider yields the
     * VoiceCallController, headerProvider the VoiceCurrentCallList, zoneProvider the Ringer,
     * locationProvider the CallDialer, prefsProvider the VoiceStatusService, audioProvider the
     * ToastNotifier, dataProvider the ConversationRepository, rxProvider the
     * LastVisibleConversationHolder, listenerProvider the SignalingNavigationService and
     * pickerProvider the XmppServiceConnection.
     */
    public final javax.inject.Provider<VoiceCallController> eventProvider;
    public final javax.inject.Provider<VoiceCurrentCallList> headerProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<Ringer> zoneProvider;
    public final javax.inject.Provider<CallDialer> locationProvider;
    public final javax.inject.Provider<VoiceStatusService> prefsProvider;
    public final javax.inject.Provider<ToastNotifier> audioProvider;
    public final javax.inject.Provider<NetworkService> networkProvider;
    public final javax.inject.Provider<ConversationRepository> dataProvider;
    public final javax.inject.Provider<LastVisibleConversationHolder> rxProvider;
    /**
     * SignalingNavigationService is the type ContextHolderFactory builds from a Context.
     */
    public final javax.inject.Provider<SignalingNavigationService> listenerProvider;
    public final javax.inject.Provider<XmppServiceConnection> pickerProvider;

    /**
     * Only stores the providers. None of the fourteen objects is created here, so the graph can
     * build this factory before any of them exists.
     */
    public ControllerFactory(javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<SignalingConnection> connectionProvider, javax.inject.Provider<VoiceCallController> eventProvider, javax.inject.Provider<VoiceCurrentCallList> headerProvider, javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<Ringer> zoneProvider, javax.inject.Provider<CallDialer> locationProvider, javax.inject.Provider<VoiceStatusService> prefsProvider, javax.inject.Provider<ToastNotifier> audioProvider, javax.inject.Provider<NetworkService> networkProvider, javax.inject.Provider<ConversationRepository> dataProvider, javax.inject.Provider<LastVisibleConversationHolder> rxProvider, javax.inject.Provider<SignalingNavigationService> listenerProvider, javax.inject.Provider<XmppServiceConnection> pickerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.connectionProvider = connectionProvider;
        this.eventProvider = eventProvider;
        this.headerProvider = headerProvider;
        this.loggerProvider = loggerProvider;
        this.zoneProvider = zoneProvider;
        this.locationProvider = locationProvider;
        this.prefsProvider = prefsProvider;
        this.audioProvider = audioProvider;
        this.networkProvider = networkProvider;
        this.dataProvider = dataProvider;
        this.rxProvider = rxProvider;
        this.listenerProvider = listenerProvider;
        this.pickerProvider = pickerProvider;
    }

    @Override
    public Object get() {
        // Providers are called in SignalingCoreManager's parameter order. If one throws, the
        // objects fetched before it still exist, but no manager is built.
        ResourceProvider resourceProvider = this.resourcesProvider.get();
        SignalingConnection signalingConnection = this.connectionProvider.get();
        VoiceCallController callController = this.eventProvider.get();
        VoiceCurrentCallList currentCallList = this.headerProvider.get();
        Logger2 logger = this.loggerProvider.get();
        Ringer ringer = this.zoneProvider.get();
        CallDialer callDialer = this.locationProvider.get();
        VoiceStatusService voiceStatusService = this.prefsProvider.get();
        ToastNotifier toastNotifier = this.audioProvider.get();
        NetworkService networkService = this.networkProvider.get();
        ConversationRepository conversationRepository = this.dataProvider.get();
        LastVisibleConversationHolder lastVisibleHolder = this.rxProvider.get();
        SignalingNavigationService navigationService = this.listenerProvider.get();
        XmppServiceConnection xmppServiceConnection = this.pickerProvider.get();
        // All fourteen argument types differ, so a mismatch with the constructor's parameter order
        // is caught by type checking unless those parameters are declared with broader types.
        SignalingCoreManager voiceChatCallController = new SignalingCoreManager(resourceProvider, signalingConnection, callController, currentCallList, logger, ringer, callDialer, voiceStatusService, toastNotifier, networkService, conversationRepository, lastVisibleHolder, navigationService, xmppServiceConnection);
        return voiceChatCallController;
    }
}
