/*
 * A Flowable transformer that maps every emitted roster list through the shared
 * RosterSortFunction. Downstream gets a sorted copy per emission, and the upstream lists are left
 * unmodified.
 */
package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import io.reactivex.rxjava3.core.FlowableTransformer;

/**
 * Return a sorted roster item list.
 */
public final class SortedRosterOperator implements FlowableTransformer<List<RosterSearchItem>, List<RosterSearchItem>> {
    public static final SortedRosterOperator instance = new SortedRosterOperator();

    @Override
    public io.reactivex.rxjava3.core.Flowable<List<RosterSearchItem>> apply(io.reactivex.rxjava3.core.Flowable<List<RosterSearchItem>> observable) {
        return observable.map(RosterSortFunction.instance);
    }
}
