package app.roster.message;

import android.os.Message;
import android.os.Messenger;

import com.syvario.uc.R;

/**
 * Member-lookup request whose message type is the patient-members id.
 */
public class PatientMembersMessage extends MembersMessage {

    public PatientMembersMessage(Messenger replyTo, String  id, String term) {
        super(replyTo, id, term);
    }

    /**
     * Wraps a received message, which must already carry the patient-members type.
     */
    public PatientMembersMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.message_get_patient_members;
    }
}
