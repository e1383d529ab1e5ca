/*
 * Success consumer for one group's member load. Each member is added to the shared cache under the
 * search key and to the group's entry under its own id. The cache is then published once on
 * updatedSubject, which observeChanges exposes.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

public final class MembersLoadedHandler implements io.reactivex.rxjava3.functions.Consumer {

    public final GroupSelectionManager manager;
    public final String groupId;
    public final String searchKey;
    public final GroupSelectionManager.GroupEntry entry;

    @Override public final void accept(java.lang.Object obj) {

        GroupSelectionManager manager = this.manager;
        String searchKey = this.searchKey;
        GroupSelectionManager.GroupEntry entry = this.entry;
        // An empty list adds nothing but still publishes the cache.
        List<RosterSearchItem> members = (List<RosterSearchItem>) obj;

        // Record the loaded members and publish the updated cache
        for (RosterSearchItem item : members) {
            // A member found in several groups keeps one cache entry that gathers each search key.
            manager.cache.addMember(item, searchKey);
            // Loading the same group again overwrites members by id instead of duplicating them.
            entry.members.put(item.getId(), item);
        }
        manager.updatedSubject.onNext(manager.cache);
    }

    public MembersLoadedHandler(GroupSelectionManager groupSelectionManager, String groupId, String searchKey,
                                GroupSelectionManager.GroupEntry groupEntry) {

        this.manager = groupSelectionManager;
        this.groupId = groupId;
        this.searchKey = searchKey;
        this.entry = groupEntry;
    }
}
