/*
 * Assembles a VoicemailPresenter from eight injected providers through Dagger's Factory contract.
 * The constructor and the static create method only store the providers. Each get() call then
 * resolves all eight in field order and passes the results positionally to a newly built
 * presenter. No instance is cached here, so any sharing of the presenter or its inputs depends on
 * how each provider is scoped.
 */
package app.call.context;

import app.chat.info.ChatNavigator;
import app.connectivity.VoiceStatusService;
import app.voice.call3.CallDialer;
import app.voice.call3.VoiceCurrentCallList;
import app.ui.common.ProgressDialogController;
import app.ui.common.ToastNotifier;
import app.call.incoming2.SignalingCoreManager;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrchestratorProvider implements Factory {
    /**
     * configProvider supplies a ChatNavigator, settingsProvider a VoiceStatusService,
     * sessionProvider a CallDialer and dialogProvider a ToastNotifier; the other four fields
     * supply the types they are named after.
     */
    public final Provider<ChatNavigator> configProvider;
    public final Provider<VoiceStatusService> settingsProvider;
    public final Provider<CallDialer> sessionProvider;
    public final Provider<ToastNotifier> dialogProvider;
    public final Provider<ProgressDialogController> progressControllerProvider;
    public final Provider<VoiceCurrentCallList> callListProvider;
    public final Provider<SignalingCoreManager> signalingManagerProvider;
    public final Provider<Logger2> loggerProvider;

    /**
     * Keeps the providers unresolved, so building this factory creates none of its dependencies.
     */
    public OrchestratorProvider(Provider<ChatNavigator> configProvider, Provider<VoiceStatusService> settingsProvider, Provider<CallDialer> sessionProvider, Provider<ToastNotifier> dialogProvider, Provider<ProgressDialogController> progressControllerProvider, Provider<VoiceCurrentCallList> callListProvider, Provider<SignalingCoreManager> signalingManagerProvider, Provider<Logger2> loggerProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.dialogProvider = dialogProvider;
        this.progressControllerProvider = progressControllerProvider;
        this.callListProvider = callListProvider;
        this.signalingManagerProvider = signalingManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // If any provider throws, the later ones are not called and no presenter is built.
        ChatNavigator chatNavigator = this.configProvider.get();
        VoiceStatusService voiceStatusService = this.settingsProvider.get();
        CallDialer callDialer = this.sessionProvider.get();
        ToastNotifier toastNotifier = this.dialogProvider.get();
        ProgressDialogController progressDialogController = this.progressControllerProvider.get();
        VoiceCurrentCallList voiceCurrentCallList = this.callListProvider.get();
        SignalingCoreManager signalingCoreManager = this.signalingManagerProvider.get();
        Logger2 logger2 = this.loggerProvider.get();
        // Arguments are positional, so this order has to follow the VoicemailPresenter
        // constructor's parameter list.
        VoicemailPresenter voicemailPresenter = new VoicemailPresenter(chatNavigator, voiceStatusService, callDialer, toastNotifier, progressDialogController, voiceCurrentCallList, signalingCoreManager, logger2);
        return voicemailPresenter;
    }

    /**
     * Static equivalent of the constructor, returning a new factory that holds the same eight
     * providers.
     */
    public static OrchestratorProvider create(Provider<ChatNavigator> configProvider, Provider<VoiceStatusService> settingsProvider, Provider<CallDialer> sessionProvider, Provider<ToastNotifier> dialogProvider, Provider<ProgressDialogController> progressControllerProvider, Provider<VoiceCurrentCallList> callListProvider, Provider<SignalingCoreManager> signalingManagerProvider, Provider<Logger2> loggerProvider) {
        OrchestratorProvider orchestratorProvider = new OrchestratorProvider(configProvider, settingsProvider, sessionProvider, dialogProvider, progressControllerProvider, callListProvider, signalingManagerProvider, loggerProvider);
        return orchestratorProvider;
    }
}
