/*
 * Message of the set_user_groups type carrying a JID, an add flag and the group name Favorites;
 * the second constructor wraps a received message and rejects any other type.
 */
package app.handlers;

import android.os.Message;

import com.syvario.uc.R;

public class SetUserGroupsMessage extends MessageWrapper {

    public SetUserGroupsMessage(String jid, boolean add) {
        super();
        message.getData().putString("jid", jid);
        message.getData().putBoolean("add", add);
        message.getData().putString("groups", "Favorites");
    }

    public SetUserGroupsMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.set_user_groups;
    }
}
