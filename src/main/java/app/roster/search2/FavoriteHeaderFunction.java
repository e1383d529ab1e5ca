/*
 * Copies the incoming roster list. When showFavoriteHeader is set, it inserts a HEADER item titled
 * with the favorite unit string before each unit item, taking that item's prevShow. The input list
 * is never changed, and with the flag off the plain copy is returned.
 */
package app.roster.search2;

import com.syvario.uc.R;
import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

public final class FavoriteHeaderFunction implements Function<List<RosterSearchItem>, List<RosterSearchItem>> {
    public final SearchDependencies session;
    public final boolean showFavoriteHeader;

    public FavoriteHeaderFunction(SearchDependencies session, boolean showFavoriteHeader) {
        this.session = session;
        this.showFavoriteHeader = showFavoriteHeader;
    }

    @Override
    public List<RosterSearchItem> apply(List<RosterSearchItem> list) {
        List<RosterSearchItem> items = new ArrayList<>(list);
        if (showFavoriteHeader) {
            // Put a header in front of each unit item.
            for (int i = 0; i < items.size(); i++) {
                RosterSearchItem item = items.get(i);
                if (item.isUnit()) {
                    RosterSearchItem header = new RosterSearchItem();
                    String title = session.context.getContext().getString(R.string.favorite_unit_header);
                    header.setFullName(title);
                    header.setType(RosterSearchItem.RosterItemType.HEADER);
                    header.setPrevShow(item.getPrevShow());
                    header.setPresence(item.getPrevShow());
                    items.add(i, header);
                    // This skips the unit item that the insert shifted to i+1; without it, the
                    // loop would meet that item again and insert headers without end. For [A, U,
                    // B] the header lands at index 1 and the scan resumes at B.
                    i++;
                }
            }
        }
        return items;
    }
}
