/*
 * Registers EXTENSIONSaslProvider at the most preferred position before each test and removes it
 * by name afterwards, so Sasl.createSaslClient can find its XJWT client. The client helper answers
 * every PasswordCallback with the given token. The tests check the initial response bytes and the
 * failure when the token is null.
 */
package com.syvario.uc.smack.sasl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.HashMap;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The XJWT client that the provider installs sends the handler's token as its initial response. */
public class EXTENSIONSaslProviderTest {

    private final EXTENSIONSaslProvider provider = new EXTENSIONSaslProvider();

    @Before
    public void install() {
        // Position 1 is the most preferred slot in the JVM-wide provider list.
        Security.insertProviderAt(provider, 1);
    }

    @After
    public void remove() {
        // Removing the provider after each test keeps it out of the shared Security list for later
        // tests.
        Security.removeProvider(provider.getName());
    }

    private static SaslClient client(char[] token) throws SaslException {
        CallbackHandler handler = (Callback[] callbacks) -> {
            for (Callback callback : callbacks) {
                if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword(token);
                }
            }
        };
        // With a null authorization id and an empty property map, only the mechanism, the protocol
        // xmpp and the server example.com shape the client.
        return Sasl.createSaslClient(new String[]{"XJWT"}, null, "xmpp", "example.com",
                new HashMap<>(), handler);
    }

    @Test
    public void sendsTheTokenAsInitialResponse() throws SaslException {
        SaslClient client = client("a.b.c".toCharArray());
        assertEquals("XJWT", client.getMechanismName());
        assertTrue(client.hasInitialResponse());
        // An empty challenge yields the UTF-8 bytes of the token, and this one evaluation
        // completes the exchange.
        assertArrayEquals("a.b.c".getBytes(StandardCharsets.UTF_8), client.evaluateChallenge(new byte[0]));
        assertTrue(client.isComplete());
    }

    @Test(expected = SaslException.class)
    public void failsWithoutAToken() throws SaslException {
        // A null token sets a null password, and evaluating the challenge then throws
        // SaslException.
        client(null).evaluateChallenge(new byte[0]);
    }
}
