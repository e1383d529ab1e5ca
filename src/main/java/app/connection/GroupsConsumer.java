/*
 * Stores each emitted list of group names as the shared UserGroupsMessage's current value,
 * replacing the previous list, then logs the new names at debug level through that message's
 * logger.
 */
package app.connection;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Keeps the user's latest group names.
 */
public final class GroupsConsumer<T> implements Consumer<List<String>> {
    public final UserGroupsMessage userGroupsMessage;

    public GroupsConsumer(UserGroupsMessage userGroupsMessage) {
        this.userGroupsMessage = userGroupsMessage;
    }

    @Override
    public void accept(List<String> names) {
        userGroupsMessage.current = names;
        userGroupsMessage.log.debug("UserGroupsMessage", "User groups: " + names);
    }
}
