/*
 * UNIT-scope search request that forwards every argument, including name, filters and categories,
 * to SearchQuery; it differs from the global query only in its scope and in carrying a name.
 */
package app.search.extension;

import app.roster.search4.RosterCategoryType;
import app.roster.search4.RosterFilterType;
import app.roster.search4.RosterScope;

import java.util.List;

public class UnitSearchQuery extends SearchQuery
{
    public UnitSearchQuery(String name,
                           String term,
                           String patient,
                           List<RosterFilterType> filters,
                           List<RosterCategoryType> categories)
    {
        super(name, term, patient, RosterScope.UNIT, filters, categories);
    }
}
