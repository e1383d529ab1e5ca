package app.callstatus;

import android.app.Activity;

import app.call.incoming2.SignalingCoreManager;
import app.call.inprogress.CurrentCallTracker;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

/**
 * Supplies a CallStatusBar built from the seven held providers, resolving them only when get is
 * called.
 */
public final class PresenterFactory implements c {
    public final r1.a.a<Activity> activity;
    public final r1.a.a<VoiceCurrentCallList> callSession;
    public final r1.a.a<Analytics> appConfig;
    public final r1.a.a<SignalingCoreManager> presenceTracker;
    public final r1.a.a<Logger2> logger;
    public final r1.a.a<CurrentCallTracker> chatStore;
    public final r1.a.a<SettingsStore> preferences;

    public PresenterFactory(r1.a.a<Activity> activity,
                            r1.a.a<VoiceCurrentCallList> callSession,
                            r1.a.a<Analytics> appConfig,
                            r1.a.a<SignalingCoreManager> presenceTracker,
                            r1.a.a<Logger2> logger,
                            r1.a.a<CurrentCallTracker> chatStore,
                            r1.a.a<SettingsStore> preferences) {
        this.activity = activity;
        this.callSession = callSession;
        this.appConfig = appConfig;
        this.presenceTracker = presenceTracker;
        this.logger = logger;
        this.chatStore = chatStore;
        this.preferences = preferences;
    }

    /**
     * Static creator that only forwards to the constructor, so the two can be used
     * interchangeably.
     */
    public static PresenterFactory create(r1.a.a<Activity> activity,
                                          r1.a.a<VoiceCurrentCallList> callSession,
                                          r1.a.a<Analytics> appConfig,
                                          r1.a.a<SignalingCoreManager> presenceTracker,
                                          r1.a.a<Logger2> logger,
                                          r1.a.a<CurrentCallTracker> chatStore,
                                          r1.a.a<SettingsStore> preferences) {
        return new PresenterFactory(activity, callSession, appConfig, presenceTracker, logger, chatStore, preferences);
    }

    @Override
    public Object get() {
        // A fresh CallStatusBar is built on every call and each provider is queried again. The
        // argument order must match the CallStatusBar constructor, since several parameters could
        // be reordered without a type error.
        return new CallStatusBar(
                this.activity.get(),
                this.callSession.get(),
                this.appConfig.get(),
                this.presenceTracker.get(),
                this.logger.get(),
                this.chatStore.get(),
                this.preferences.get());
    }
}
