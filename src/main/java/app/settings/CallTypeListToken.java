package app.settings;

import app.callforwarding.CallForwardingType;
import b.d.c.c0.a;

import java.util.List;

/**
 * Type token for deserializing a List of CallForwardingType; the constructor argument is ignored.
 */
public class CallTypeListToken extends a<List<CallForwardingType>> {
     public CallTypeListToken(SettingsStore contactList) {
     }
}
