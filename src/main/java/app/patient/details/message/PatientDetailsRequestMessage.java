package app.patient.details.message;

import android.os.Message;
import android.os.Messenger;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

/**
 * {@link MessageWrapper} for a request to get the details of a given patient.
 */
public class PatientDetailsRequestMessage extends MessageWrapper {

    /**
     * Main constructor, contains all the fields that are required.
     *
     * @param replyTo    {@link Messenger} to return response to.
     * @param id         {@link String} id of the request.
     * @param patientJid {@link String} the jid of the patient.
     */
    public PatientDetailsRequestMessage(final Messenger replyTo, final String id, final String patientJid) {

        // The handler replies through this messenger, so it must be set for any response to
        // arrive.
        message.replyTo = replyTo;

        message.getData().putString("id", id);
        message.getData().putString("patientJid", patientJid);
    }

    /**
     * Standard Constructor.
     *
     * @param message {@link Message} message wrapped.
     */
    public PatientDetailsRequestMessage(Message message) {
        super(message);

        // Only messages of the patient_details_request type are accepted; any other type throws.
        if (message.what != R.id.patient_details_request) {
            throw new IllegalArgumentException("Message is not a RequestPatientInfoMessage.");
        }
    }

    @Override
    public int getMessageType() {
        return R.id.patient_details_request;
    }
}
