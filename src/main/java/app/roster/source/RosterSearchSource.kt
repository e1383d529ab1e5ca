package app.roster.source

import app.roster.search.RosterSearchManager
import app.roster.search4.RosterScope
import app.roster.search4.RosterSearchResult
import io.reactivex.rxjava3.core.Maybe

/**
 * The server's place directory: the locations (rooms, beds) that match a term.
 */
class RosterSearchSource(private val rosterSearchManager: RosterSearchManager) {

    /** Places whose name matches [term]; a null term lists all places the server offers. */
    fun searchPlaces(term: String?): Maybe<RosterSearchResult> =
        rosterSearchManager.search("", term, null, RosterScope.PLACE, null, null)
}
