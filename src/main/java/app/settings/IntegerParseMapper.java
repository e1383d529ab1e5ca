/*
 * Rx mapper that turns a string setting into an integer: when c() is true it parses b() with
 * Integer.parseInt and wraps the number with e.e, otherwise it returns e.b_4.
 */
package app.settings;

import app.callforwarding.CallForwardingSetting;
import b.f.a.e;

public final class IntegerParseMapper implements io.reactivex.rxjava3.functions.Function
{
    public static final IntegerParseMapper INSTANCE = new IntegerParseMapper();

    @Override
    public final Object apply(Object obj)
    {
        obj = (e)obj;
        // touches SettingsStore so its statics are initialized
        CallForwardingSetting defaultSetting = SettingsStore.DEFAULT_CALL_FORWARDING;
        e optional;
        if (((e) (obj)).c())
            optional = e.e(Integer.parseInt((String)((e) (obj)).b()));
        else
            optional = e.b_4;
        return optional;
    }
}
