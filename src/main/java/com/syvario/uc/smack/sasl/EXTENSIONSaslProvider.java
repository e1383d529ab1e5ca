/*
 * Registers a SASL client factory for the XJWT mechanism under the entry that javax.security.sasl
 * looks up, so that once the provider is installed, a request naming XJWT reaches
 * XJwtClientFactory. The factory gives an XJwtClient only when XJWT is among the requested
 * mechanisms. The client answers once: it asks the callback handler for a name and a token,
 * returns the token as UTF-8 bytes and marks itself complete, after which each further challenge
 * gets an empty reply.
 */
package com.syvario.uc.smack.sasl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.util.Arrays;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslClientFactory;
import javax.security.sasl.SaslException;

/**
 * Security provider that makes the XJWT SASL mechanism known to javax.security.sasl, so that
 * Smack's SASLMechanism ({@link SASLXJwt}) gets a client for it from Sasl.createSaslClient.
 */
public class EXTENSIONSaslProvider extends Provider {

    public EXTENSIONSaslProvider() {
        super("EXTENSIONSasl", 1.0, "XJWT SASL client mechanism");
        // The key has the form SaslClientFactory. followed by the mechanism name, and its value is
        // the factory's class name, which the lookup loads and instantiates, so the factory needs
        // to stay public with a no-argument constructor.
        put("SaslClientFactory." + SASLXJwt.NAME, XJwtClientFactory.class.getName());
    }

    /** Makes XJWT clients; other mechanisms are left to other providers. */
    public static final class XJwtClientFactory implements SaslClientFactory {

        @Override
        public SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol,
                String serverName, Map<String, ?> props, CallbackHandler cbh) {
            // The mechanisms are checked in the caller's order; a list without XJWT, even an empty
            // one, gives null, which leaves the request to other providers.
            for (String mechanism : mechanisms) {
                if (SASLXJwt.NAME.equals(mechanism)) {
                    return new XJwtClient(authorizationId, cbh);
                }
            }
            return null;
        }

        @Override
        public String[] getMechanismNames(Map<String, ?> props) {
            // Given whatever the properties say, so no policy property hides XJWT.
            return new String[]{SASLXJwt.NAME};
        }
    }

    /**
     * Sends the JSON web token, which the callback handler gives as the password, as the initial
     * response; the server's verdict ends the exchange.
     */
    static final class XJwtClient implements SaslClient {
        private final String authorizationId;
        private final CallbackHandler cbh;
        /**
         * False until a token has been returned; dispose sets it back to false.
         */
        private boolean complete;

        XJwtClient(String authorizationId, CallbackHandler cbh) {
            this.authorizationId = authorizationId;
            this.cbh = cbh;
        }

        @Override
        public String getMechanismName() {
            return SASLXJwt.NAME;
        }

        @Override
        public boolean hasInitialResponse() {
            return true;
        }

        @Override
        public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
            if (complete) {
                // Once the token has gone, a later challenge, such as the server's closing data,
                // gets an empty response, not a second token.
                return new byte[0];
            }
            // A null or empty authorization id gives a name callback with no default name.
            NameCallback name = authorizationId == null || authorizationId.isEmpty()
                    ? new NameCallback("XJWT user: ") : new NameCallback("XJWT user: ", authorizationId);
            PasswordCallback token = new PasswordCallback("XJWT token: ", false);
            try {
                cbh.handle(new Callback[]{name, token});
            } catch (IOException | UnsupportedCallbackException e) {
                throw new SaslException("XJWT: no token from the callback handler", e);
            }
            char[] chars = token.getPassword();
            token.clearPassword();
            // A handler that sets no password leaves it null, and the exchange fails here instead
            // of sending an empty token.
            if (chars == null) {
                throw new SaslException("XJWT: no token to authenticate with");
            }
            byte[] response = new String(chars).getBytes(StandardCharsets.UTF_8);
            Arrays.fill(chars, '\0');
            // Set only once a token is in hand, so a failure above leaves the client able to try
            // again.
            complete = true;
            return response;
        }

        @Override
        public boolean isComplete() {
            return complete;
        }

        @Override
        public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
            // The mechanism negotiates no security layer, so any call to wrap or unwrap throws.
            throw new IllegalStateException("XJWT negotiates no security layer");
        }

        @Override
        public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
            throw new IllegalStateException("XJWT negotiates no security layer");
        }

        @Override
        public Object getNegotiatedProperty(String propName) {
            if (!complete) {
                throw new IllegalStateException("XJWT exchange not complete");
            }
            // No property is negotiated, so after the exchange every lookup gives null.
            return null;
        }

        @Override
        public void dispose() {
            // After this, the next challenge asks the handler for a fresh token.
            complete = false;
        }
    }
}
