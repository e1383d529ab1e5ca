/*
 * Handles a failure of the group updates only by logging it through the shared Logger2 instance;
 * the stored group names are left as they were.
 */
package app.connection;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs an error of the user's group updates.
 */
public final class GroupsErrorConsumer implements Consumer<Throwable> {
    public static final GroupsErrorConsumer INSTANCE = new GroupsErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Logger2.getInstance().error("UserGroupsMessage", "Error updating user groups", error);
    }
}
