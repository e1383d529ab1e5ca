/*
 * Tracks selected group items and loads their members into a shared GroupSelectionCache. addMember
 * keeps a GroupEntry per item id, emits the item on addedSubject and subscribes to the subclass's
 * loadMembers with a 5 second timeout and delivery on the Android main thread. Success goes to
 * MembersLoadedHandler, which fills the cache and entry and emits the cache on updatedSubject,
 * read through observeChanges. An error or timeout goes to MembersLoadErrorHandler, which drops
 * the entry. The constructor subscribes to cache.removals so that removing a member drops the
 * groups holding it. dispose ends that subscription and every pending load.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.roster.search3.MemberService;
import io.reactivex.rxjava3.core.Observable;

public abstract class GroupSelectionManager implements GroupSelection {

    /**
     * Receives each selected group item at the start of addMember, before its members load.
     */
    public final io.reactivex.rxjava3.subjects.Subject<Object> addedSubject = io.reactivex.rxjava3.subjects.PublishSubject.create().toSerialized();
    /**
     * Receives either a group item from ItemRemovedHandler or a plain String id from
     * MembersLoadErrorHandler, so subscribers see both types.
     */
    public final io.reactivex.rxjava3.subjects.Subject<Object> removedSubject = io.reactivex.rxjava3.subjects.PublishSubject.create().toSerialized();
    public final io.reactivex.rxjava3.subjects.Subject<Object> updatedSubject = io.reactivex.rxjava3.subjects.PublishSubject.create().toSerialized();
    /**
     * Subscription to cache.removals created in the constructor; only dispose ends it.
     */
    public final io.reactivex.rxjava3.disposables.Disposable subscription;
    public final MemberService rosterSource;
    /**
     * Keyed by the selected item's id. As a ConcurrentHashMap it can be iterated in dispose and
     * ItemRemovedHandler while handlers remove entries, without ConcurrentModificationException.
     */
    public final Map<String, GroupEntry> entries = new ConcurrentHashMap();
    public final GroupSelectionCache cache;

    /**
     * Returns the Maybe that fetches members for the given id; DepartmentGroupSelectionManager
     * searches by group and UnitGroupSelectionManager by unit.
     */
    public abstract io.reactivex.rxjava3.core.Maybe<List<RosterSearchItem>> loadMembers(String memberId);

    public void addMember(RosterSearchItem item, String searchKey) {

        String itemId = item.getId();
        GroupEntry entry = entries.get(itemId);

        // Cancel a pending load of an already selected group
        if (entry != null) {
            io.reactivex.rxjava3.disposables.Disposable previousSubscription = entry.loadSubscription;
            if (previousSubscription != null) {
                previousSubscription.dispose();
            }
        } else {
            // A repeat selection reuses its entry, so members already loaded stay and the reload's
            // members are merged in by id.
            entry = new GroupEntry(item);
            entries.put(itemId, entry);
        }

        // Notify addition of item
        addedSubject.onNext(item);

        // Load group members
        io.reactivex.rxjava3.core.Maybe<List<RosterSearchItem>> members = this.loadMembers(itemId);
        // The load times out after 5 seconds on the error path, and its results are handled on the
        // scheduler given to observeOn.
        io.reactivex.rxjava3.disposables.Disposable subscription = members.timeout(5L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MembersLoadedHandler(this, itemId, searchKey, entry), new MembersLoadErrorHandler(this, itemId), new DisposeEntryAction(entry));

        // Kept so a later addMember for the same id, dispose or DisposeEntryAction can cancel it.
        // A load lasting past 5 seconds fails with a timeout error, which removes the entry and
        // emits its id on removedSubject.
        entry.loadSubscription = subscription;
    }

    /**
     * ofType passes only RosterSearchItem values to ItemRemovedHandler, and errors go to
     * GroupErrorLogger; the manager watches the cache from construction until dispose.
     */
    public GroupSelectionManager(MemberService rosterSource, GroupSelectionCache cache) {

        this.rosterSource = rosterSource;
        this.cache = cache;
        this.subscription = cache.removals.ofType(RosterSearchItem.class)
                .subscribe(new ItemRemovedHandler(this), GroupErrorLogger.INSTANCE);
    }

    /**
     * Stops removal tracking and cancels pending loads. Entries and subjects are left untouched,
     * so observers receive no completion signal.
     */
    @Override public void dispose() {

        this.subscription.dispose();

        // Clean up
        for(GroupEntry entry : entries.values()) {
            io.reactivex.rxjava3.disposables.Disposable subscription = entry.loadSubscription;
            if (subscription != null) {
                subscription.dispose();
            }
        }
    }

    @Override public Observable<GroupSelectionCache> observeChanges() {

        // Only GroupSelectionCache values pass; in the shown code they come from
        // MembersLoadedHandler after each successful load.
        return this.updatedSubject.ofType(GroupSelectionCache.class);
    }

    /**
     * One selected group: the selected item, the members loaded for it keyed by member id, and the
     * latest load subscription, which is null until the first subscribe returns.
     */
    public static class GroupEntry {

        public RosterSearchItem group;
        /**
         * Read by ItemRemovedHandler to find the groups that contain a removed member.
         */
        public final Map<String, RosterSearchItem> members = new ConcurrentHashMap();
        public io.reactivex.rxjava3.disposables.Disposable loadSubscription;

        public GroupEntry(RosterSearchItem rosterSearchItem) {
            this.group = rosterSearchItem;
        }

     }


}
