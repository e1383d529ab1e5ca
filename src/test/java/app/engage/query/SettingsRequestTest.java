/*
 * Checks ConfigStore's settings request and ConfigPresenter's acknowledgement, both built from the
 * same ServiceName provider.
 */
package app.engage.query;

import static org.junit.Assert.assertEquals;

import app.alert2.ServiceName;
import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** Loading settings: the request is a GET to the extension; a pushed config is acknowledged by its id. */
public class SettingsRequestTest {
    /**
     * The lambda returns a new FOO service name on each call; both tests share it.
     */
    private final javax.inject.Provider<ServiceName> service = () -> new ServiceName("FOO");

    @Test
    public void requestAsksTheExtensionForVersion11Settings() {
        ServiceQuery request = new ConfigStore(service).create();
        assertEquals(IQ.Type.GET, request.getType());
        assertEquals("extension.FOO", request.getTo());
        // The request carries version 1.1 and no preferences.
        assertEquals("<query xmlns=\"http://vendor.example/ns/1.0\" type=\"settings\" version=\"1.1\"/>",
                request.getChildElementXML());
    }

    @Test
    public void pushIsAcknowledgedWithAResultCarryingItsId() {
        // The acknowledgement reuses the pushed packet's id, push-7, so the result answers that
        // push.
        PacketQuery ack = new ConfigPresenter(service).create("push-7");
        assertEquals(IQ.Type.RESULT, ack.getType());
        assertEquals("push-7", ack.getPacketID());
        assertEquals("extension.FOO", ack.getTo());
    }
}
