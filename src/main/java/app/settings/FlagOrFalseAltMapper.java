/*
 * Rx mapper that casts each value to e and returns its f(false) result, the same step
 * SettingsStore's filter streams take after parsing a boolean.
 */
package app.settings;

import app.callforwarding.CallForwardingSetting;
import b.f.a.e;

public final class FlagOrFalseAltMapper implements io.reactivex.rxjava3.functions.Function
{
    public static final FlagOrFalseAltMapper INSTANCE = new FlagOrFalseAltMapper();

    @Override
    public final Object apply(Object obj)
    {
        // touches SettingsStore so its statics are initialized
        CallForwardingSetting defaultSetting = SettingsStore.DEFAULT_CALL_FORWARDING;
        return ((e)obj).f(false);
    }
}
