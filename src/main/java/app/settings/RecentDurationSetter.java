/*
 * Deferred Rx action that, when subscribed, stores the chosen RecentDurationType under the
 * recentDuration setting by its toString() and then completes at once.
 */
package app.settings;

import app.ui.recentduration.RecentDurationType;

public final class RecentDurationSetter implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.CompletableSource>
{
    public final RecentDurationType callMode;
    public final SettingsStore settings;

    @Override
    public final io.reactivex.rxjava3.core.CompletableSource get()
    {
        SettingsStore settingsstore = settings;
        Enum durationType = callMode;
        // putSetting catches its own exceptions, so the returned Completable completes whatever
        // the outcome of the write.
        settingsstore.putSetting("recentDuration", durationType.toString());
        return io.reactivex.rxjava3.core.Completable.complete();
    }

    public RecentDurationSetter(SettingsStore _settings, RecentDurationType _recentduration)
    {
        settings = _settings;
        callMode = _recentduration;
    }
}
