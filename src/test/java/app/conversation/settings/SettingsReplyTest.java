/*
 * Checks the settings request IQ, the matcher that pairs a reply with it, and the fallback that
 * turns a reply into a Maybe. The reply helper builds a bare IQ with only an id and a type, and
 * that is all the matcher and the fallback are given in these tests.
 */
package app.conversation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.conversation.settings.request.SettingsRequest;

import io.reactivex.rxjava3.core.Maybe;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;

/** The login's settings request: its reply is matched by id; an error reply leaves the settings as they are. */
public class SettingsReplyTest {

    private static IQ reply(String id, IQ.Type type) {
        IQ iq = new IQ() {
            @Override
            public String getChildElementXML() {
                // With no payload, the matcher and the fallback are exercised on id and type
                // alone.
                return null;
            }
        };
        iq.setPacketID(id);
        iq.setType(type);
        return iq;
    }

    @Test
    public void requestAsksTheServerAndMatchesItsReply() {
        // A GET with a null third argument serialises to a bare query whose type is settings.
        SettingsRequest request = new SettingsRequest("example.com", IQ.Type.GET, null);
        assertEquals("example.com", request.getTo());
        assertEquals("<query xmlns=\"http://vendor.example/ns/1.0\" type=\"settings\"/>", request.getChildElementXML());

        SettingsResponseMatcher matcher = new SettingsResponseMatcher(request);
        assertTrue(matcher.accept(reply(request.getPacketID(), IQ.Type.RESULT)));
        // Both RESULT and ERROR with the request's id are accepted, leaving the type for the
        // fallback to judge; a different id is rejected.
        assertTrue(matcher.accept(reply(request.getPacketID(), IQ.Type.ERROR)));
        assertFalse(matcher.accept(reply("other", IQ.Type.RESULT)));
        Message message = new Message();
        message.setPacketID(request.getPacketID());
        // A Message with the same id is refused, so only an IQ can match.
        assertFalse(matcher.accept(message));
    }

    @Test
    public void errorReplyGivesNoSettingsAndAnEmptyResultFails() throws Throwable {
        // An error reply completes empty, leaving the settings as they are; a RESULT with no
        // settings payload fails with XMPPException.
        Maybe.wrap(SettingsErrorFallback.INSTANCE.apply(reply("1", IQ.Type.ERROR))).test().assertComplete().assertNoValues();
        Maybe.wrap(SettingsErrorFallback.INSTANCE.apply(reply("2", IQ.Type.RESULT))).test().assertError(XMPPException.class);
    }
}
