package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import q1.a.h.b.l;

/**
 * Return a sorted roster item list.
 */
public final class SortedRosterOperator implements l<List<RosterSearchItem>, List<RosterSearchItem>> {
    /**
     * Shared stateless instance; sorting each emitted list through RosterSortFunction.
     */
    public static final SortedRosterOperator instance = new SortedRosterOperator();

    @Override
    public q1.a.h.b.h<List<RosterSearchItem>> a(q1.a.h.b.h<List<RosterSearchItem>> observable) {
        return observable.w(RosterSortFunction.instance);
    }
}
