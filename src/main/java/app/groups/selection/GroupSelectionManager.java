package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.roster.search3.MemberService;
import q1.a.h.b.s;

public abstract class GroupSelectionManager implements GroupSelection {

    public final q1.a.h.n.e<Object> addedSubject = new q1.a.h.n.b_2<>().t0();
    public final q1.a.h.n.e<Object> removedSubject = new q1.a.h.n.b_2<>().t0();
    public final q1.a.h.n.e<Object> updatedSubject = new q1.a.h.n.b_2<>().t0();
    public final q1.a.h.c.b_2 subscription;
    public final MemberService rosterSource;
    public final Map<String, GroupEntry> entries = new ConcurrentHashMap();
    public final GroupSelectionCache cache;

    public abstract q1.a.h.b.m<List<RosterSearchItem>> loadMembers(String memberId);

    /**
     * Selecting the same group again reuses its entry and replaces its running load.
     */
    public void addMember(RosterSearchItem item, String searchKey) {

        String itemId = item.getId();
        GroupEntry entry = entries.get(itemId);

        // Cancel a pending load of an already selected group
        if (entry != null) {
            q1.a.h.c.b_2 previousSubscription = entry.loadSubscription;
            if (previousSubscription != null) {
                previousSubscription.dispose();
            }
        } else {
            entry = new GroupEntry(item);
            entries.put(itemId, entry);
        }

        // Notify addition of item
        addedSubject.d(item);

        // Load group members
        q1.a.h.b.m<List<RosterSearchItem>> members = this.loadMembers(itemId);
        // The load times out after 5 seconds on the error path, and its results are handled on the
        // scheduler given to l.
        q1.a.h.c.b_2 subscription = members.s(5L, TimeUnit.SECONDS, q1.a.h.m.a.b)
                .l(q1.a.h.a.a.b_2.a())
                .o(new MembersLoadedHandler(this, itemId, null, entry), new MembersLoadErrorHandler(this, itemId), new DisposeEntryAction(entry));

        // Stored after subscribing, so a quick completion can find no subscription to dispose.
        entry.loadSubscription = subscription;
    }

    public GroupSelectionManager(MemberService rosterSource, GroupSelectionCache cache) {

        this.rosterSource = rosterSource;
        this.cache = cache;
        // Watches cache removals of roster items so groups containing them leave the selection.
        this.subscription = cache.removals.W(RosterSearchItem.class)
                .f0(new ItemRemovedHandler(this), GroupErrorLogger.INSTANCE);
    }

    @Override public void dispose() {

        // Stops removal handling first, then cancels every load still pending.
        this.subscription.dispose();

        // Clean up
        for(GroupEntry entry : entries.values()) {
            q1.a.h.c.b_2 subscription = entry.loadSubscription;
            if (subscription != null) {
                subscription.dispose();
            }
        }
    }

    @Override public s<GroupSelectionCache> observeChanges() {

        return this.updatedSubject.W(GroupSelectionCache.class);
    }

    public static class GroupEntry {

        public RosterSearchItem group;
        /**
         * A concurrent map, because load callbacks and removals update it.
         */
        public final Map<String, RosterSearchItem> members = new ConcurrentHashMap();
        public q1.a.h.c.b_2 loadSubscription;

        public GroupEntry(RosterSearchItem rosterSearchItem) {
            this.group = rosterSearchItem;
        }

     }


}
