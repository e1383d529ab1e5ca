/*
 * Holds the list of roster search items that a member search returned.
 */
package app.roster.result;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

public class RosterSearchResult {
    public final List<RosterSearchItem> items;

    public RosterSearchResult(List<RosterSearchItem> items) {
        this.items = items;
    }
}
