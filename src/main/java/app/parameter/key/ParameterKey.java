package app.parameter.key;

import app.prefs.parameter.ParameterType;

/**
 * The parameter holding the JID of the logged-in user.
 */
public final class ParameterKey extends ParameterType {
    public ParameterKey() {
        super("User Jid");
    }
}
