/*
 * A SearchQuery fixed to place scope, passing an empty third argument and null last two arguments.
 */
package app.search.extension

import app.roster.search4.RosterScope

class PlaceSearchIq(place: String, searchTerm: String)
    : SearchQuery(place, searchTerm, "", RosterScope.PLACE, null, null)
