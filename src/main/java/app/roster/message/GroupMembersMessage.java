package app.roster.message;

import android.os.Message;
import android.os.Messenger;

import com.syvario.uc.R;

/**
 * Member-lookup request whose message type is the group-members id.
 */
public class GroupMembersMessage extends MembersMessage {

    public GroupMembersMessage(Messenger replyTo, String  id, String term) {
        super(replyTo, id, term);
    }

    /**
     * Wraps a received message, which must already carry the group-members type.
     */
    public GroupMembersMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.message_get_group_members;
    }
}
