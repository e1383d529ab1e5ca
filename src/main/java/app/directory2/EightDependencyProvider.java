/*
 * Dependency-injection factory for CallController. It keeps eight providers, one per constructor
 * argument, and on each get() asks every provider for a value and passes all eight, in field
 * order, to a new CallController. Nothing is cached, so each call yields a distinct controller.
 * Whether its parts are shared depends on how the providers behave.
 */
package app.directory2;

import app.call.incoming2.SignalingCoreManager;
import app.call.incoming2.SignalingNavigationService;
import app.device.config.EngageBroadcastManager;
import app.log.Logger2;
import app.ui.common.ProgressDialogController;
import app.ui.common.ToastNotifier;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EightDependencyProvider implements Factory {
    /**
     * The ordinal field names only record argument positions in the CallController constructor;
     * the declared types, not the names, say what each one supplies.
     */
    public final Provider<ToastNotifier> firstProvider;
    public final Provider<SignalingCoreManager> secondProvider;
    public final Provider<SignalingNavigationService> thirdProvider;
    public final Provider<VoiceCurrentCallList> fourthProvider;
    public final Provider<ProgressDialogController> fifthProvider;
    public final Provider<Logger2> sixthProvider;
    public final Provider<GroupNameFormatter> seventhProvider;
    public final Provider<EngageBroadcastManager> eighthProvider;

    public EightDependencyProvider(Provider<ToastNotifier> firstProvider, Provider<SignalingCoreManager> secondProvider, Provider<SignalingNavigationService> thirdProvider, Provider<VoiceCurrentCallList> fourthProvider, Provider<ProgressDialogController> fifthProvider, Provider<Logger2> sixthProvider, Provider<GroupNameFormatter> seventhProvider, Provider<EngageBroadcastManager> eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override
    public Object get() {
        // Providers are read left to right. If one throws, the earlier values have already been
        // fetched and no controller is built.
        return new CallController(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get());
    }
}
