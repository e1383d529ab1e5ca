/*
 * Assembles a CallInProgressPresenter, the type ContextModulePresenterProvider hands out, from 26
 * injected dependencies. Construction only stores the providers. Each get() call resolves all of
 * them in field order and passes the results positionally to a newly built presenter, so nothing
 * is cached here and any sharing depends on how each provider is scoped. Several inputs are types
 * built by other factories in this package or in app.call.context: CallInProgressResources,
 * CurrentCallTracker, AvatarLoader and JidResolver. The CallInProgressView input is the type that
 * ContextModule exposes through CallInProgressViewProvider.
 */
package app.call.inprogress;

import app.chat.info.ChatNavigator;
import app.settings.SettingsStore;
import app.webrtc.session.VideoCallState;
import app.webrtc.session.MediaSessionManager;
import app.call.incoming2.SignalDispatcher;
import app.call.incoming2.SignalingCoreManager;
import app.call.incoming2.SignalingNavigationService;
import app.voice.call3.VoiceCurrentCallList;
import app.voice.call3.VoiceSessionTracker;
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;
import com.syvario.uc.core.signaling.signals.prompt.PromptService;
import app.log.Logger2;
import app.call.context.AvatarLoader;
import app.call.context.JidResolver;
import app.audio.AudioControlService;
import app.audio.Ringer;
import app.voice.call.ScreenOffLock;
import app.voice.call.VoiceCallController;
import app.ui.Analytics;
import app.camera.v4.CameraHelper;
import app.call.incoming.IncomingCallMapper;
import app.conversation.ConversationRepository;
import app.alert.service.AlertDialogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    /**
     * Each field keeps one constructor argument unresolved, so a dependency is created or looked
     * up only when get() runs, never when the factory itself is built.
     */
    public final Provider<CallInProgressView> viewProvider;
    public final Provider<SignalingCoreManager> signalingCoreManagerProvider;
    public final Provider<SignalDispatcher> signalDispatcherProvider;
    public final Provider<VoiceCurrentCallList> callListProvider;
    public final Provider<VoiceSessionTracker> sessionTrackerProvider;
    public final Provider<PromptService> promptProvider;
    public final Provider<Logger2> loggerProvider;
    /**
     * Supplies the AvatarLoader type that AvatarLoaderProvider builds from an AvatarProvider.
     */
    public final Provider<AvatarLoader> avatarLoaderProvider;
    public final Provider<AudioControlService> audioControlProvider;
    public final Provider<ScreenOffLock> screenOffLockProvider;
    /**
     * Supplies the JidResolver type that JidResolverProvider builds around a SettingsStore; the
     * same SettingsStore type also reaches the presenter directly through settingsStoreProvider.
     */
    public final Provider<JidResolver> jidResolverProvider;
    public final Provider<Analytics> analyticsProvider;
    /**
     * Supplies the CallInProgressResources type that ResourceContextProvider builds from Resources
     * and a Context.
     */
    public final Provider<CallInProgressResources> resourcesProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    /**
     * Supplies the CurrentCallTracker type, which CurrentCallTrackerProvider builds from a call
     * list, a session tracker and a timer factory; the call list and session tracker types also
     * reach the presenter directly via callListProvider and sessionTrackerProvider.
     */
    public final Provider<CurrentCallTracker> currentCallTrackerProvider;
    public final Provider<Ringer> ringerProvider;
    public final Provider<IncomingCallMapper> incomingCallMapperProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<AlertDialogService> alertDialogServiceProvider;
    public final Provider<MediaSessionManager> mediaSessionManagerProvider;
    public final Provider<CameraHelper> cameraHelperProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<VideoCallState> videoCallStateProvider;
    public final Provider<IncomingCallNotifier> notifierProvider;
    public final Provider<VoiceCallController> voiceCallControllerProvider;
    public final Provider<SignalingNavigationService> signalingNavigationProvider;

    /**
     * Stores all 26 providers as given; a null provider is not rejected here and only fails with
     * NullPointerException when get() calls it.
     */
    public ServiceProvider(Provider<CallInProgressView> viewProvider, Provider<SignalingCoreManager> signalingCoreManagerProvider, Provider<SignalDispatcher> signalDispatcherProvider, Provider<VoiceCurrentCallList> callListProvider, Provider<VoiceSessionTracker> sessionTrackerProvider, Provider<PromptService> promptProvider, Provider<Logger2> loggerProvider, Provider<AvatarLoader> avatarLoaderProvider, Provider<AudioControlService> audioControlProvider, Provider<ScreenOffLock> screenOffLockProvider, Provider<JidResolver> jidResolverProvider, Provider<Analytics> analyticsProvider, Provider<CallInProgressResources> resourcesProvider, Provider<ChatNavigator> chatNavigatorProvider, Provider<CurrentCallTracker> currentCallTrackerProvider, Provider<Ringer> ringerProvider, Provider<IncomingCallMapper> incomingCallMapperProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<AlertDialogService> alertDialogServiceProvider, Provider<MediaSessionManager> mediaSessionManagerProvider, Provider<CameraHelper> cameraHelperProvider, Provider<SettingsStore> settingsStoreProvider, Provider<VideoCallState> videoCallStateProvider, Provider<IncomingCallNotifier> notifierProvider, Provider<VoiceCallController> voiceCallControllerProvider, Provider<SignalingNavigationService> signalingNavigationProvider) {
        this.viewProvider = viewProvider;
        this.signalingCoreManagerProvider = signalingCoreManagerProvider;
        this.signalDispatcherProvider = signalDispatcherProvider;
        this.callListProvider = callListProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.promptProvider = promptProvider;
        this.loggerProvider = loggerProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
        this.audioControlProvider = audioControlProvider;
        this.screenOffLockProvider = screenOffLockProvider;
        this.jidResolverProvider = jidResolverProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.currentCallTrackerProvider = currentCallTrackerProvider;
        this.ringerProvider = ringerProvider;
        this.incomingCallMapperProvider = incomingCallMapperProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.alertDialogServiceProvider = alertDialogServiceProvider;
        this.mediaSessionManagerProvider = mediaSessionManagerProvider;
        this.cameraHelperProvider = cameraHelperProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.videoCallStateProvider = videoCallStateProvider;
        this.notifierProvider = notifierProvider;
        this.voiceCallControllerProvider = voiceCallControllerProvider;
        this.signalingNavigationProvider = signalingNavigationProvider;
    }

    @Override
    public Object get() {
        // Providers are called one after another in field order; if one throws, the later ones are
        // never called, the exception leaves get() and no presenter is built, although the earlier
        // providers may already have created their objects.
        CallInProgressView callInProgressView = this.viewProvider.get();
        SignalingCoreManager signalingCoreManager = this.signalingCoreManagerProvider.get();
        SignalDispatcher signalDispatcher = this.signalDispatcherProvider.get();
        VoiceCurrentCallList voiceCurrentCallList = this.callListProvider.get();
        VoiceSessionTracker voiceSessionTracker = this.sessionTrackerProvider.get();
        PromptService promptService = this.promptProvider.get();
        Logger2 logger2 = this.loggerProvider.get();
        AvatarLoader avatarLoader = this.avatarLoaderProvider.get();
        AudioControlService audioControlService = this.audioControlProvider.get();
        ScreenOffLock screenOffLock = this.screenOffLockProvider.get();
        JidResolver jidResolver = this.jidResolverProvider.get();
        Analytics analytics = this.analyticsProvider.get();
        CallInProgressResources callInProgressResources = this.resourcesProvider.get();
        ChatNavigator chatNavigator = this.chatNavigatorProvider.get();
        CurrentCallTracker currentCallTracker = this.currentCallTrackerProvider.get();
        Ringer ringer = this.ringerProvider.get();
        IncomingCallMapper incomingCallMapper = this.incomingCallMapperProvider.get();
        ConversationRepository conversationRepository = this.conversationRepositoryProvider.get();
        AlertDialogService alertDialogService = this.alertDialogServiceProvider.get();
        MediaSessionManager mediaSessionManager = this.mediaSessionManagerProvider.get();
        CameraHelper cameraHelper = this.cameraHelperProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        VideoCallState videoCallState = this.videoCallStateProvider.get();
        IncomingCallNotifier incomingCallNotifier = this.notifierProvider.get();
        VoiceCallController voiceCallController = this.voiceCallControllerProvider.get();
        SignalingNavigationService signalingNavigationService = this.signalingNavigationProvider.get();
        // A new presenter is built per call; arguments are positional, so adding, removing or
        // reordering a dependency means changing the field, the constructor parameter, the
        // resolution step and this argument list together.
        return new CallInProgressPresenter(callInProgressView, signalingCoreManager, signalDispatcher, voiceCurrentCallList, voiceSessionTracker, promptService, logger2, avatarLoader, audioControlService, screenOffLock, jidResolver, analytics, callInProgressResources, chatNavigator, currentCallTracker, ringer, incomingCallMapper, conversationRepository, alertDialogService, mediaSessionManager, cameraHelper, settingsStore, videoCallState, incomingCallNotifier, voiceCallController, signalingNavigationService);
    }
}
