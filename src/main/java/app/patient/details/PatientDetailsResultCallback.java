package app.patient.details;

import android.os.Message;
import android.os.RemoteException;

import app.handlers.MessengerWrapper;
import app.patient.details.iq.PatientDetailsResultIq;
import app.patient.details.message.PatientDetailsResultMessage;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * A {@link PacketListener} that replies to requests for patient details.
 */
public class PatientDetailsResultCallback implements PacketListener {

    /** {@link MessengerWrapper} a messenger to reply to. */
    public final MessengerWrapper replier;

    /** id of the request that this is responding to. */
    public final String requestId;

    public PatientDetailsResultCallback(final MessengerWrapper replier, final String requestId) {
        this.replier = replier;
        this.requestId = requestId;
    }

    @Override
    public void processPacket(final Packet response) {
        // Any other packet type is rejected by throwing, so the requester gets no reply from this
        // callback.
        if (!(response instanceof PatientDetailsResultIq)) {
            throw new ClassCastException("Packet was not an instance of PatientInformationResultIQ instead was " + response.getClass().toString());
        }
        PatientDetailsResultIq resultIQ = (PatientDetailsResultIq) response;
        // An error on the response is turned into an exception carrying its condition, and no
        // success reply is sent.
        if (resultIQ.getError() != null) {
            throw new RuntimeException(resultIQ.getError().getCondition());
        }
        try {
            Message message = new PatientDetailsResultMessage(requestId, resultIQ.patientDetails).message;
            replier.messenger.send(message);
        } catch (RemoteException e) {
            // A remote send failure is rethrown unchecked, because processPacket() cannot declare
            // RemoteException.
            throw new RuntimeException(e);
        }
    }
}
