package com.syvario.uc.smack.sasl;

import android.util.Base64;

import app.connection.TokenInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPException;
import xmpp.reconnect.SASLMechanism;
import org.json.JSONException;
import org.json.JSONObject;

import xmpp.reconnect.t0;

/**
 * Smack's side of the XJWT mechanism: authenticates with a JSON web token instead of a password.
 * Smack asks javax.security.sasl for the client, which {@link EXTENSIONSaslProvider} provides.
 * The token sent is recorded in the connection's token holder ({@code t0.I(TokenInfo)}).
 */
public class SASLXJwt extends SASLMechanism {

    /** The mechanism's name, as the server offers it. */
    public static final String NAME = "XJWT";

    public SASLXJwt(SASLAuthentication saslAuthentication) {
        super(saslAuthentication);
    }

    @Override
    protected String getName() {
        return NAME;
    }

    @Override
    public void authenticate(String username, String host, final CallbackHandler cbh)
            throws IOException, XMPPException {
        super.authenticate(username, host, callbacks -> {
            cbh.handle(callbacks);
            for (Callback callback : callbacks) {
                if (callback instanceof PasswordCallback) {
                    char[] token = ((PasswordCallback) callback).getPassword();
                    if (token != null) {
                        record(new String(token));
                    }
                }
            }
        });
    }

    /** Keeps the token, when it was sent and when it expires (its "exp" claim) on the connection. */
    private void record(String token) {
        TokenInfo info = tokenInfo();
        if (info == null) {
            return;
        }
        info.token = token;
        info.createdAt = System.currentTimeMillis();
        info.expiresAt = 0L;
        String[] parts = token.split("\\.");
        if (parts.length > 1) {
            try {
                byte[] claims = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                info.expiresAt = new JSONObject(new String(claims, StandardCharsets.UTF_8)).optLong("exp") * 1000L;
            } catch (IllegalArgumentException | JSONException e) {
                // not a readable JWT: no known expiry
            }
        }
    }

    private TokenInfo tokenInfo() {
        try {
            Field field = SASLAuthentication.class.getDeclaredField("connection");
            field.setAccessible(true);
            Object connection = field.get(getSASLAuthentication());
            return connection instanceof t0 ? ((t0) connection).tokenInfo : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack SASLAuthentication has no connection", e);
        }
    }
}
