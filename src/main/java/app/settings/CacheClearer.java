/*
 * Rx consumer that empties the SettingsStore's in-memory cache each time the database emits an
 * action, so later reads query the database again.
 */
package app.settings;

import app.alerts.DatabaseState;

public final class CacheClearer implements io.reactivex.rxjava3.functions.Consumer
{
    public final SettingsStore settings;

    @Override
    public final void accept(Object databaseState)
    {
        SettingsStore settingsstore = settings;
        databaseState = (DatabaseState)databaseState;
        settingsstore.cache.clear();
    }

    public CacheClearer(SettingsStore _settings)
    {
        settings = _settings;
    }
}
