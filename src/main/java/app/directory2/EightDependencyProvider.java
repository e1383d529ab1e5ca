package app.directory2;

import app.call.incoming2.SignalingCoreManager;
import app.call.incoming2.SignalingNavigationService;
import app.device.config.EngageBroadcastManager;
import app.log.Logger2;
import app.ui.common.ProgressDialogController;
import app.ui.common.ToastNotifier;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new CallController each call. All eight providers are resolved in declaration order, so
 * a failure in an earlier one stops the later ones.
 */
public final class EightDependencyProvider implements c {
    public final a<ToastNotifier> firstProvider;
    public final a<SignalingCoreManager> secondProvider;
    public final a<SignalingNavigationService> thirdProvider;
    public final a<VoiceCurrentCallList> fourthProvider;
    public final a<ProgressDialogController> fifthProvider;
    public final a<Logger2> sixthProvider;
    public final a<GroupNameFormatter> seventhProvider;
    public final a<EngageBroadcastManager> eighthProvider;

    public EightDependencyProvider(a<ToastNotifier> firstProvider, a<SignalingCoreManager> secondProvider, a<SignalingNavigationService> thirdProvider, a<VoiceCurrentCallList> fourthProvider, a<ProgressDialogController> fifthProvider, a<Logger2> sixthProvider, a<GroupNameFormatter> seventhProvider, a<EngageBroadcastManager> eighthProvider) {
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
        // Argument order must match the CallController constructor exactly; two providers sharing
        // a type would still compile if swapped.
        return new CallController(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get());
    }
}
