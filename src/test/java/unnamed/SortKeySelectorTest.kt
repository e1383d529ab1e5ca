/*
 * Sorts the rows with one comparator built from the presence key and then the name key, and checks
 * the order of the full names that results.
 */
package unnamed

import app.alerts.Contact.Presence
import app.conversation.list.LastKnownOccupantQueryRow
import org.junit.Assert.assertEquals
import org.junit.Test

/** Occupant ordering: by last known presence (available, then away, then offline), then by name. */
class SortKeySelectorTest {
    /**
     * The name serves both as the local part of the JID and as the full name that the assertion
     * reads back.
     */
    private fun row(name: String, presence: Presence) =
        LastKnownOccupantQueryRow("$name@example.com", "room", presence, name, null, Presence.UNAVAILABLE)

    @Test
    fun availableFirstThenAwayThenOfflineEachByName() {
        val rows = listOf(row("Zoe", Presence.UNAVAILABLE), row("Bob", Presence.DND), row("Cid", Presence.CHAT),
            row("Amy", Presence.AWAY), row("Dan", Presence.AVAILABLE))
        // The expected list implies that CHAT ranks with AVAILABLE and DND with AWAY, so the name
        // decides inside each pair: Cid before Dan, Amy before Bob.
        val sorted = rows.sortedWith(compareBy(SortKeySelector.idKey, SortKeySelector.nameKey))
        assertEquals(listOf("Cid", "Dan", "Amy", "Bob", "Zoe"), sorted.map { it.fullName })
    }
}
