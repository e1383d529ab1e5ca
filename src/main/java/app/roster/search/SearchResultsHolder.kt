/*
 * Bundles one roster search result with the contacts, current roster items and care-team entries
 * that go with it; as a data class, equality and copy cover all four fields.
 */
package app.roster.search

import app.alerts.CareTeamEntry
import app.alerts.Contact
import app.roster.search4.RosterSearchResult
import com.syvario.uc.service.search.RosterSearchItem

data class SearchResultsHolder(val rosterSearchResult: RosterSearchResult,
                               val contacts: List<Contact>,
                               val currentRosterSearchItems: List<RosterSearchItem>,
                               val careTeamEntries: List<CareTeamEntry>)
