package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import q1.a.h.b.s;

public interface GroupSelection {

    /**
     * Adds an item to the selection; the meaning of the second argument depends on the
     * implementation.
     */
    void addMember(RosterSearchItem member, String searchKey);

    s<GroupSelectionCache> observeChanges();

    void dispose();
}
