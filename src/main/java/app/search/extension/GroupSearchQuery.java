/*
 * Search request with GROUP scope for a named group; filters are always null here, so no filters
 * element is ever emitted.
 */
package app.search.extension;

import app.roster.search4.RosterCategoryType;
import app.roster.search4.RosterScope;

import java.util.List;

public class GroupSearchQuery extends SearchQuery
{
    public GroupSearchQuery(String name,
                            String term,
                            String patient,
                            List<RosterCategoryType> categories)
    {
        super(name, term, patient, RosterScope.GROUP, null, categories);
    }
}
