package app.roster.message;

import android.os.Message;
import android.os.Messenger;

import com.syvario.uc.R;

/**
 * Member-lookup request whose message type is the unit-members id.
 */
public class UnitMembersMessage extends MembersMessage {

    public UnitMembersMessage(Messenger replyTo, String  id, String term) {
        super(replyTo, id, term);
    }

    /**
     * Wraps a received message, which must already carry the unit-members type.
     */
    public UnitMembersMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.message_get_unit_members;
    }
}
