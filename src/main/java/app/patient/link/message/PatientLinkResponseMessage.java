/*
 * Carries the result of a patient-link request. The id is always present, along with either both
 * jids or a serialised exception.
 */
package app.patient.link.message;

import android.os.Message;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

public class PatientLinkResponseMessage extends MessageWrapper {

    public PatientLinkResponseMessage(String id, String patientJid, String conversationJid) {
        message.getData().putString("id", id);
        message.getData().putString("patientJid", patientJid);
        message.getData().putString("conversationJid", conversationJid);
    }

    public PatientLinkResponseMessage(String id, Throwable error) {
        message.getData().putString("id", id);
        // The failure variant sets no jids, so readers should check for "exception" first.
        message.getData().putSerializable("exception", error);
    }

    public PatientLinkResponseMessage(Message in) {
        // Unlike the request message, this constructor does not check the source's what field.
        super(in);
    }

    @Override
    public int getMessageType() {
        return R.id.message_patient_link_response;
    }

}
