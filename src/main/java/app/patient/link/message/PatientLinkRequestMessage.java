/*
 * Carries a patient-link request through an Android Message by storing four strings in its data
 * bundle, and sets a reply Messenger for the answer.
 */
package app.patient.link.message;

import android.os.Message;
import android.os.Messenger;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

public class PatientLinkRequestMessage extends MessageWrapper {

    public PatientLinkRequestMessage(Messenger replyTo, String id, String patientJid, String conversationJid, String patientLinkedRoomId) {
        // The response is meant to be sent back through this Messenger.
        message.replyTo = replyTo;
        // The keys id, patientJid, conversationJid and patientLinkedRoomId are what a reader of
        // the bundle must use.
        message.getData().putString("id", id);
        message.getData().putString("patientJid", patientJid);
        message.getData().putString("conversationJid", conversationJid);
        message.getData().putString("patientLinkedRoomId", patientLinkedRoomId);
    }

    public PatientLinkRequestMessage(Message source) {
        super(source);

        // Wrapping a Message whose what field differs from the request id throws
        // IllegalArgumentException.
        if(source.what != R.id.patient_link_request)
            throw new IllegalArgumentException("Message is not a RequestPatientLinkMessage.");
    }

    @Override
    public int getMessageType() {
        return R.id.patient_link_request;
    }

}
