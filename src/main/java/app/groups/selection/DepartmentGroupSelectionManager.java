/*
 * Loads members by passing the selected item's id to MemberService.searchMembersByGroup. The
 * timeout, caching and removal tracking all come from GroupSelectionManager.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import app.roster.search3.MemberService;

/**
 * The <code>DepartmentGroupSelectionManager</code> class loads the membership of
 * a selected department group.
 */
public class DepartmentGroupSelectionManager extends GroupSelectionManager {

    public DepartmentGroupSelectionManager(MemberService rosterSource, GroupSelectionCache cache) {
        super(rosterSource, cache);
    }

    @Override
    public io.reactivex.rxjava3.core.Maybe<List<RosterSearchItem>> loadMembers(String groupId) {

        return this.rosterSource.searchMembersByGroup(groupId);
    }

}
