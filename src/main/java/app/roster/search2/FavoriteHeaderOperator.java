package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import q1.a.h.b.l;

/**
 * Stream operator that applies FavoriteHeaderFunction to each emitted roster list.
 */
public final class FavoriteHeaderOperator implements l<List<RosterSearchItem>, List<RosterSearchItem>> {
    public final SearchDependencies session;
    public final boolean showFavoriteHeader;

    public FavoriteHeaderOperator(SearchDependencies session, boolean showFavoriteHeader) {
        this.session = session;
        this.showFavoriteHeader = showFavoriteHeader;
    }

    @Override
    public q1.a.h.b.h<List<RosterSearchItem>> a(q1.a.h.b.h<List<RosterSearchItem>> observable) {
        // A new function is built per call, with the session and flag this operator holds.
        return observable.w(new FavoriteHeaderFunction(session, showFavoriteHeader));
    }
}
