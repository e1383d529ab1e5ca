package app.conversation.update;

import android.os.Message;
import android.os.RemoteException;

import app.handlers.MessengerWrapper;
import app.patient.link.iq.LinkMucPatientResponse;
import app.patient.link.message.PatientLinkResponseMessage;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
/**
 * A {@link PacketListener} that replies to link patient request.
 */
public class LinkPatientResponseCallback implements PacketListener {

    /** {@link MessengerWrapper} a messenger to reply to. */
    public final MessengerWrapper replier;

    /** id of the request that this is responding to. */
    public final String requestId;

    public LinkPatientResponseCallback(final MessengerWrapper replier, final String requestId) {
        this.replier = replier;
        this.requestId = requestId;
    }

    @Override
    public void processPacket(final Packet response) {
        // Any packet other than LinkMucPatientResponse throws, and the requester gets no reply
        // from here.
        if (!(response instanceof LinkMucPatientResponse)) {
            throw new ClassCastException("Packet was not an instance of LinkPatientResponseIq instead was " + response.getClass().toString());
        }
        LinkMucPatientResponse resultIQ = (LinkMucPatientResponse) response;
        // A non-null error turns into an exception carrying its message, and the success reply is
        // skipped.
        if (resultIQ.getError() != null) {
            throw new RuntimeException(resultIQ.getError().getMessage());
        }
        try {
            // The reply echoes the patient jid and conversation jid that the server returned.
            Message message = new PatientLinkResponseMessage(requestId, resultIQ.jid, resultIQ.conversationJid).message;
            replier.messenger.send(message);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
