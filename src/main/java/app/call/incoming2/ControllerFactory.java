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

/**
 * Builds the SignalingCoreManager, which IncomingCallReceiver in turn depends on through
 * MediaManagerFactory.
 */
public final class ControllerFactory implements n1.a.c {
    public final r1.a.a<ResourceProvider> resourcesProvider;
    public final r1.a.a<SignalingConnection> connectionProvider;
    public final r1.a.a<VoiceCallController> eventProvider;
    public final r1.a.a<VoiceCurrentCallList> headerProvider;
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<Ringer> zoneProvider;
    public final r1.a.a<CallDialer> locationProvider;
    public final r1.a.a<VoiceStatusService> prefsProvider;
    public final r1.a.a<ToastNotifier> audioProvider;
    public final r1.a.a<NetworkService> networkProvider;
    public final r1.a.a<ConversationRepository> dataProvider;
    public final r1.a.a<LastVisibleConversationHolder> rxProvider;
    public final r1.a.a<SignalingNavigationService> listenerProvider;
    public final r1.a.a<XmppServiceConnection> pickerProvider;

    /**
     * Many field names do not describe their types: headerProvider yields the
     * VoiceCurrentCallList, zoneProvider the Ringer, locationProvider the CallDialer,
     * prefsProvider the VoiceStatusService, audioProvider the ToastNotifier, dataProvider the
     * ConversationRepository, rxProvider the LastVisibleConversationHolder and pickerProvider the
     * XmppServiceConnection.
     */
    public ControllerFactory(r1.a.a<ResourceProvider> resourcesProvider, r1.a.a<SignalingConnection> connectionProvider, r1.a.a<VoiceCallController> eventProvider, r1.a.a<VoiceCurrentCallList> headerProvider, r1.a.a<Logger2> loggerProvider, r1.a.a<Ringer> zoneProvider, r1.a.a<CallDialer> locationProvider, r1.a.a<VoiceStatusService> prefsProvider, r1.a.a<ToastNotifier> audioProvider, r1.a.a<NetworkService> networkProvider, r1.a.a<ConversationRepository> dataProvider, r1.a.a<LastVisibleConversationHolder> rxProvider, r1.a.a<SignalingNavigationService> listenerProvider, r1.a.a<XmppServiceConnection> pickerProvider) {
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
        // All fourteen dependencies are resolved before construction, in the same order they are
        // passed on.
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
        // Argument order must match the SignalingCoreManager constructor; distinct types mean a
        // swap fails to compile, but adding a dependency requires editing the field, the
        // constructor parameter, the resolution step and this call together.
        SignalingCoreManager voiceChatCallController = new SignalingCoreManager(resourceProvider, signalingConnection, callController, currentCallList, logger, ringer, callDialer, voiceStatusService, toastNotifier, networkService, conversationRepository, lastVisibleHolder, navigationService, xmppServiceConnection);
        return voiceChatCallController;
    }
}
