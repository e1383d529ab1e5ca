/*
 * Sorts a copy of each input list with RosterItemComparator, so the caller's list stays untouched.
 * Collections.sort is stable, so items the comparator ranks equal keep their input order.
 */
package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Return a sorted roster item list.
 */
public final class RosterSortFunction implements Function<List<RosterSearchItem>, List<RosterSearchItem>> {
    public static final RosterSortFunction instance = new RosterSortFunction();

    @Override
    public List<RosterSearchItem> apply(List<RosterSearchItem> input) {
        List<RosterSearchItem> rosterItems = new ArrayList<>(input);
        Collections.sort(rosterItems, RosterItemComparator.instance);
        return rosterItems;
    }
}
