/*
 * Reply message for a member search. It carries the request id, the found RosterSearchItem list
 * under jids and, on failure, the error under exception, which MessageWrapper.getException reads
 * back.
 */
package app.roster.message;

import android.os.Message;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;
import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;

public class MemberResultsMessage extends MessageWrapper {

    public MemberResultsMessage(String id, ArrayList<RosterSearchItem> jids, Throwable error) {
        super();
        setClassLoader2(RosterSearchItem.class.getClassLoader());
        message.getData().putString("id", id);
        message.getData().putParcelableArrayList("jids", jids);
        // The error is left out on success, so getException then returns null.
        if (error != null)
            message.getData().putSerializable("exception", error);
    }

    public MemberResultsMessage(Message message) {
        super(message);
        // Set on received messages so the RosterSearchItem parcelables can be read back from the
        // bundle.
        setClassLoader2(RosterSearchItem.class.getClassLoader());
    }

    @Override
    public int getMessageType() {
        return R.id.message_member_results;
    }

}
