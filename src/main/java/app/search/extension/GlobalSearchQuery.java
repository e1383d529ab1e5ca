/*
 * Search request with GLOBAL scope. No group name is sent, while the term, patient, filters and
 * categories are passed to SearchQuery for serialization.
 */
package app.search.extension;

import app.roster.search4.RosterCategoryType;
import app.roster.search4.RosterFilterType;
import app.roster.search4.RosterScope;

import java.util.List;

public class GlobalSearchQuery extends SearchQuery
{
    public GlobalSearchQuery(String term,
                             String patient,
                             List<RosterFilterType> filters,
                             List<RosterCategoryType> categories)
    {
        super(null, term, patient, RosterScope.GLOBAL, filters, categories);
    }
}
