/*
 * Error consumer for one group's member load, timeouts included. It forgets the group, emits its
 * String id on removedSubject and logs the Throwable.
 */
package app.groups.selection;

import app.log.Logger2;

public final class MembersLoadErrorHandler implements io.reactivex.rxjava3.functions.Consumer {

    public final GroupSelectionManager manager;
    public final String groupId;

    @Override public final void accept(java.lang.Object obj) {

        GroupSelectionManager manager = this.manager;
        String groupId = this.groupId;
        Throwable error = (Throwable) obj;

        // Drop the failed group and report it as removed
        manager.entries.remove(groupId);
        // Emits the id string rather than the group item that ItemRemovedHandler emits, so
        // subscribers must handle both.
        manager.removedSubject.onNext(groupId);
        Logger2.getInstance().error("GroupSelectionManager", "Error while getting group members.", error);
    }

    public MembersLoadErrorHandler(GroupSelectionManager groupSelectionManager, String groupId) {

        this.manager = groupSelectionManager;
        this.groupId = groupId;
    }
}
