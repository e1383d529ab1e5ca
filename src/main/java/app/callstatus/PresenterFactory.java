/*
 * Dagger factory that builds a CallStatusBar from seven held providers. Building the factory
 * resolves nothing; each get call pulls every provider again and returns a new CallStatusBar, so
 * whether dependencies are shared depends on how each provider is scoped.
 */
package app.callstatus;

import android.app.Activity;

import app.call.incoming2.SignalingCoreManager;
import app.call.inprogress.CurrentCallTracker;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    public final javax.inject.Provider<Activity> activity;
    public final javax.inject.Provider<VoiceCurrentCallList> callSession;
    public final javax.inject.Provider<Analytics> appConfig;
    public final javax.inject.Provider<SignalingCoreManager> presenceTracker;
    public final javax.inject.Provider<Logger2> logger;
    public final javax.inject.Provider<CurrentCallTracker> chatStore;
    public final javax.inject.Provider<SettingsStore> preferences;

    /**
     * Only stores the providers, so no dependency is created until get runs.
     */
    public PresenterFactory(javax.inject.Provider<Activity> activity,
                            javax.inject.Provider<VoiceCurrentCallList> callSession,
                            javax.inject.Provider<Analytics> appConfig,
                            javax.inject.Provider<SignalingCoreManager> presenceTracker,
                            javax.inject.Provider<Logger2> logger,
                            javax.inject.Provider<CurrentCallTracker> chatStore,
                            javax.inject.Provider<SettingsStore> preferences) {
        this.activity = activity;
        this.callSession = callSession;
        this.appConfig = appConfig;
        this.presenceTracker = presenceTracker;
        this.logger = logger;
        this.chatStore = chatStore;
        this.preferences = preferences;
    }

    /**
     * Static entry point that only forwards to the constructor; it caches nothing, so each call
     * returns a separate factory.
     */
    public static PresenterFactory create(javax.inject.Provider<Activity> activity,
                                          javax.inject.Provider<VoiceCurrentCallList> callSession,
                                          javax.inject.Provider<Analytics> appConfig,
                                          javax.inject.Provider<SignalingCoreManager> presenceTracker,
                                          javax.inject.Provider<Logger2> logger,
                                          javax.inject.Provider<CurrentCallTracker> chatStore,
                                          javax.inject.Provider<SettingsStore> preferences) {
        return new PresenterFactory(activity, callSession, appConfig, presenceTracker, logger, chatStore, preferences);
    }

    /**
     * The argument order must match the CallStatusBar constructor: activity, current call list,
     * analytics, signaling manager, logger, call tracker, then settings.
     */
    @Override
    public Object get() {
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
