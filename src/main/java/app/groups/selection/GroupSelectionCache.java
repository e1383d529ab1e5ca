/*
 * Collects selected roster items as one Entry per item id and records every key each item was
 * added under. Each addMember call emits the item on changes. The removals subject is subscribed
 * to by every GroupSelectionManager, which drops selected groups containing an item emitted there.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

public class GroupSelectionCache implements GroupSelection {

    /**
     * A plain HashMap; in the shown code addMember reaches it from MembersLoadedHandler, which
     * runs on the Android main thread through observeOn.
     */
    public final Map<String, Entry> entries = new HashMap<>();
    public final io.reactivex.rxjava3.subjects.Subject<Object> changes = io.reactivex.rxjava3.subjects.PublishSubject.create().toSerialized();
    public final io.reactivex.rxjava3.subjects.Subject<Object> removals = io.reactivex.rxjava3.subjects.PublishSubject.create().toSerialized();

    @Override public void dispose() {

    }

    @Override public Observable<GroupSelectionCache> observeChanges() {

        return null;
    }

    @Override
    public void addMember(RosterSearchItem item, String groupId) {

        String itemId = item.getId();
        Entry entry;
        // An item seen again keeps its first Entry and stored item; only the new key is added.
        // Adding member m under "a" and then "b" leaves one entry with groupIds {a, b}.
        if (entries.containsKey(itemId)) {
            entry = entries.get(itemId);
        } else {
            entry = new Entry(item);
            entries.put(itemId, entry);
        }
        // A null groupId still records the item but adds no key.
        if (groupId != null && entry != null && entry.groupIds != null) {
            entry.groupIds.add(groupId);
        }

        // Emits on every call, including when the item was already present.
        changes.onNext(item);
    }

    /**
     * Builds a new set on each call, so changing the result does not alter the cache.
     */
    public Set<RosterSearchItem> getItems() {

        // Add cached contacts
        Set<RosterSearchItem>  contacts = new HashSet<RosterSearchItem>();
        for(Entry entry : entries.values()) {
            contacts.add(entry.item);
        }

        return contacts;
    }

    public static class Entry {
        public final RosterSearchItem item;
        public final Set<String> groupIds = new HashSet<>();

        public Entry(RosterSearchItem item) {

            this.item = item;
        }
    }

}
