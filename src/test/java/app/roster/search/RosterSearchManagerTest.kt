/*
 * Calls RosterSearchManager.createQuery for the global, patient and place scopes. It checks which
 * IQ subclass is picked and what each keeps of the name, term, filters and categories given to it.
 */
package app.roster.search

import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import app.search.extension.GlobalSearchQuery
import app.search.extension.PatientSearchQuery
import app.search.extension.PlaceSearchIq
import app.search.extension.empty.EmptyExtension
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import xmpp.reconnect.t0
import y1.c.a.u

/** Each roster search scope gets its own query, sent as a GET to the domain's extension service. */
class RosterSearchManagerTest {

    private val manager = RosterSearchManager(EmptyExtension(), t0(u("example.org")))

    @Test
    fun globalSearchIsAddressedToTheExtensionService() {
        // The first argument, a name, is passed as "ignored" because the global query does not
        // keep it, as the null name below shows.
        val query = manager.createQuery("ignored", "ann", null, RosterScope.GLOBAL,
                listOf(RosterFilterType.FILTER_TYPE_GROUP), listOf(RosterCategoryType.CATEGORY_TYPE_DEPARTMENT))
        assertTrue(query is GlobalSearchQuery)
        assertEquals("extension.example.org", query.to)
        assertEquals(IQ.Type.GET, query.type)
        // a global search names no group
        assertNull(query.name)
        assertEquals(RosterScope.GLOBAL, query.scope)
    }

    @Test
    fun patientAndPlaceScopesKeepTheirOwnParts() {
        val patient = manager.createQuery("", "smith", null, RosterScope.PATIENT, listOf(RosterFilterType.FILTER_TYPE_GROUP), null)
        assertTrue(patient is PatientSearchQuery)
        // patient searches send no filters
        assertNull(patient.filters)

        // A place search with a null term keeps the name "Ward 3" and gets an empty term, not
        // null.
        val place = manager.createQuery("Ward 3", null, null, RosterScope.PLACE, null, null)
        assertTrue(place is PlaceSearchIq)
        assertEquals("Ward 3", place.name)
        assertEquals("", place.term)
    }
}
