/*
 * A Flowable transformer that maps every emitted roster list through a FavoriteHeaderFunction. The
 * function is built once per apply call with this operator's session and showFavoriteHeader flag.
 */
package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import io.reactivex.rxjava3.core.FlowableTransformer;

public final class FavoriteHeaderOperator implements FlowableTransformer<List<RosterSearchItem>, List<RosterSearchItem>> {
    public final SearchDependencies session;
    public final boolean showFavoriteHeader;

    public FavoriteHeaderOperator(SearchDependencies session, boolean showFavoriteHeader) {
        this.session = session;
        this.showFavoriteHeader = showFavoriteHeader;
    }

    @Override
    public io.reactivex.rxjava3.core.Flowable<List<RosterSearchItem>> apply(io.reactivex.rxjava3.core.Flowable<List<RosterSearchItem>> observable) {
        return observable.map(new FavoriteHeaderFunction(session, showFavoriteHeader));
    }
}
