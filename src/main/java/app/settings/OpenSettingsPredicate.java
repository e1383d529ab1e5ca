/*
 * Rx predicate that ignores the emitted database state and lets an item pass only while the
 * SettingsStore's database reports it is open.
 */
package app.settings;

public final class OpenSettingsPredicate implements io.reactivex.rxjava3.functions.Predicate
{
    public final SettingsStore settings;

    @Override
    public final boolean test(Object databaseState)
    {
        return settings.database.isOpen();
    }

    public OpenSettingsPredicate(SettingsStore _settings)
    {
        settings = _settings;
    }
}
