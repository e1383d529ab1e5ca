/*
 * Gson type token that carries the generic type List<CallForwardingType>, which a plain Class
 * object cannot express.
 */
package app.settings;

import app.callforwarding.CallForwardingType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CallTypeListToken extends TypeToken<List<CallForwardingType>> {
     public CallTypeListToken(SettingsStore settingsStore) {
     }
}
