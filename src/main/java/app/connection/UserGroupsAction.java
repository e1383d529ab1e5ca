package app.connection;

import io.reactivex.rxjava3.functions.Action;

import java.util.Collections;

/**
 * Ends the user's group updates: kind 0 when they are disposed (the session is over: the groups
 * are forgotten), kind 1 when the roster's stream completes (the last groups are kept).
 */
public final class UserGroupsAction implements Action {
    public final int kind;
    public final UserGroupsMessage userGroupsMessage;

    public UserGroupsAction(int kind, UserGroupsMessage userGroupsMessage) {
        this.kind = kind;
        this.userGroupsMessage = userGroupsMessage;
    }

    @Override
    public void run() {
        if (kind == 0) {
            userGroupsMessage.current = Collections.emptyList();
            userGroupsMessage.log.debug("UserGroupsMessage", "User group updates stopped");
        } else {
            userGroupsMessage.log.debug("UserGroupsMessage", "User group updates completed");
        }
    }
}
