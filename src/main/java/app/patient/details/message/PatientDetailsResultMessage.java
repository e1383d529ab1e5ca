package app.patient.details.message;

import android.os.Message;

import app.conversation.detail.PatientDetails;
import app.handlers.MessageWrapper;

import com.syvario.uc.R;

/**
 * {@link MessageWrapper} for responses from a call to get a patients details.
 */
public class PatientDetailsResultMessage extends MessageWrapper {

    /**
     * Helper constructor, creates a successful response message with patient information included.
     *
     * @param id             {@link String} id of the request being responded to.
     * @param patientDetails {@link PatientDetails} the patient information that is being responded with.
     */
    public PatientDetailsResultMessage(final String id, final PatientDetails patientDetails) {
        // The success response stores the details under "patientInformation"; the error
        // constructor uses "exception" instead.
        message.getData().putString("id", id);
        message.getData().putSerializable("patientInformation", patientDetails);
    }

    /**
     * Helper constructor, attaches an error to an error message response.
     *
     * @param id    {@link String} id of the request being responded to.
     * @param cause {@link Throwable} error that is being responded with.
     */
    public PatientDetailsResultMessage(final String id, final Throwable cause) {
        message.getData().putString("id", id);
        message.getData().putSerializable("exception", cause);
    }

    /**
     * Standard constructor.
     *
     * @param message {@link Message} message.
     */
    public PatientDetailsResultMessage(Message message) {
        super(message);
        // Rejects messages of any other type so that a mismatched message fails immediately.
        if (message.what != R.id.patient_details_result) {
            throw new IllegalArgumentException("Message is not a PatientInfoResultMessage.");
        }
    }

    @Override
    public int getMessageType() {
        return R.id.patient_details_result;
    }
}
