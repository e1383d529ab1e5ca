/*
 * Handles an item removed from the cache. It drops every selected group whose loaded members
 * include that item's id and emits each dropped group's item on removedSubject. Ids are collected
 * first and removed afterwards, so the scan over entries finishes before any removal.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;

public final class ItemRemovedHandler implements io.reactivex.rxjava3.functions.Consumer {

    public final GroupSelectionManager manager;

    @Override public final void accept(java.lang.Object obj) {

        GroupSelectionManager manager = this.manager;
        RosterSearchItem item = (RosterSearchItem) obj;
        String id = item.getId();

        // Collect the groups that contain the removed item
        ArrayList<String> groupIds = new ArrayList<>();
        for (GroupSelectionManager.GroupEntry entry : manager.entries.values()) {
            if (entry.members.keySet().contains(id)) {
                // The group item's id matches the entries key, because addMember keys entries by
                // item.getId().
                groupIds.add(entry.group.getId());
            }
        }

        for (String groupId : groupIds) {
            // remove returns null when another path, such as MembersLoadErrorHandler, already
            // dropped the entry, and then nothing is emitted.
            GroupSelectionManager.GroupEntry entry = manager.entries.remove(groupId);
            if (entry != null) {
                manager.removedSubject.onNext(entry.group);
            }
        }
    }

    public ItemRemovedHandler(GroupSelectionManager groupSelectionManager) {

        this.manager = groupSelectionManager;
    }
}
