package xmpp.reconnect;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.jivesoftware.smack.SASLAuthentication;

/**
 * Stand-in for the Smack fork's SASLMechanism: Smack 3.2.1's, plus the check whether a callback
 * handler gives the mechanism what it authenticates with ({@link SaslMechanismFilter}).
 */
public abstract class SASLMechanism extends org.jivesoftware.smack.sasl.SASLMechanism {

    public SASLMechanism(SASLAuthentication saslAuthentication) {
        super(saslAuthentication);
    }

    /** Whether the handler answers the name and password callbacks with a password (or token). */
    public boolean canAuthenticate(CallbackHandler handler) {
        PasswordCallback password = new PasswordCallback("Password: ", false);
        try {
            handler.handle(new Callback[]{new NameCallback("Authentication ID: "), password});
            return password.getPassword() != null;
        } catch (IOException | UnsupportedCallbackException e) {
            return false;
        } finally {
            password.clearPassword();
        }
    }
}
