package app.patient.link;

import static org.junit.Assert.assertEquals;

import app.patient.link.iq.LinkMucPatientRequest;
import app.patient.link.iq.factory.LinkMucPatientRequestFactory;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** Linking a patient to a chat: the patient's jid and the patients service come from the server's domain. */
public class LinkMucPatientRequestTest {

    @Test
    public void requestNamesThePatientAndTheConversation() {
        LinkMucPatientRequest request =
                new LinkMucPatientRequestFactory(new XMPPConnection("example.com")).newRequest("u42", "room@conf");
        assertEquals(IQ.Type.SET, request.getType());
        assertEquals("patients.example.com", request.getTo());
        assertEquals("u42@patient.example.com", request.jid);
        // The comparison is exact, including the space before "/>", so any change in serialization
        // spacing fails this test.
        assertEquals("<query xmlns=\"extension:iq:link-muc-patient\"><item jid=\"u42@patient.example.com\""
                + " conversation=\"room@conf\" /></query>", request.getChildElementXML());
    }
}
