package app.call.inprogress;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity;

/**
 * The call screen's graph: it hands the activity what every screen gets (BaseActivity's fields),
 * the application's call list and audio monitor.
 */
public final class CallInProgressActivityComponent implements Marker {
    public final AppComponent2 appComponent;
    public final AppModule appModule;
    public final CallInProgressHelper callInProgressHelper;

    public CallInProgressActivityComponent(AppComponent2 appComponent, AppModule appModule, CallInProgressHelper callInProgressHelper) {
        this.appComponent = appComponent;
        this.appModule = appModule;
        this.callInProgressHelper = callInProgressHelper;
    }

    public void inject(CallInProgressActivity instance) {
        appComponent.callRequestMarker(appModule).injectBaseActivity(instance);
        instance.voiceCurrentCallList = appComponent.voiceCurrentCallListProvider.get();
        instance.audioMonitor = appComponent.audioMonitorProvider.get();
    }
}
