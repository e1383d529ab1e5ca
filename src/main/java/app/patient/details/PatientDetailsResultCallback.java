package app.patient.details;

import android.os.Message;
import android.os.RemoteException;

import app.handlers.MessengerWrapper;
import app.patient.details.iq.PatientDetailsResultIq;
import app.patient.details.message.PatientDetailsResultMessage;

import xmpp.reconnect.c0;
import org.jivesoftware.smack.packet.Packet;

/**
 * A {@link c0} that replies to requests for patient details.
 */
public class PatientDetailsResultCallback implements c0 {

    /** {@link MessengerWrapper} a messenger to reply to. */
    public final MessengerWrapper replier;

    /** id of the request that this is responding to. */
    public final String requestId;

    public PatientDetailsResultCallback(final MessengerWrapper replier, final String requestId) {
        this.replier = replier;
        this.requestId = requestId;
    }

    @Override
    public void a(final j response) {
        // Any other packet type is rejected by throwing, so the requester gets no reply from this
        // callback.
        if (!(response instanceof PatientDetailsResultIq)) {
            throw new ClassCastException("Packet was not an instance of PatientInformationResultIQ instead was " + response.getClass().toString());
        }
        PatientDetailsResultIq resultIQ = (PatientDetailsResultIq) response;
        // A non-null f on the response is turned into an exception carrying its d value, and no
        // success reply is sent.
        if (resultIQ.f != null) {
            throw new RuntimeException(resultIQ.f.d);
        }
        try {
            Message message = new PatientDetailsResultMessage(requestId, resultIQ.patientDetails).message;
            replier.messenger.send(message);
        } catch (RemoteException e) {
            // A remote send failure is rethrown unchecked, because a() cannot declare
            // RemoteException.
            throw new RuntimeException(e);
        }
    }
}
