package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import app.roster.search3.MemberService;

public class UnitGroupSelectionManager extends GroupSelectionManager {

    public UnitGroupSelectionManager(MemberService rosterSource, GroupSelectionCache cache) {
        super(rosterSource, cache);
    }

    @Override public io.reactivex.rxjava3.core.Maybe<List<RosterSearchItem>> loadMembers(String memberId) {

        // Unit groups load members by unit, keyed on the selected item's id.
        return this.rosterSource.searchMembersByUnit(memberId);
    }

}
