/*
 * Adds one member through two groups and another member with no group to a GroupSelectionCache. It
 * then checks the items list, the entries map keyed by member id, and the changes stream, which is
 * subscribed before any add.
 */
package app.groups.selection

import com.syvario.uc.service.search.RosterSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Members picked through several groups are cached once, with every group they came from. */
@RunWith(RobolectricTestRunner::class)
class GroupSelectionCacheTest {

    @Test
    fun memberOfTwoGroupsIsCachedOnce() {
        val cache = GroupSelectionCache()
        // Subscribing first lets the observer record every emission made by the three adds.
        val changes = cache.changes.test()
        val nurse = RosterSearchItem().apply { id = "u-nurse" }

        cache.addMember(nurse, "g-ward3")
        // The same id added a second time merges into its existing entry. Three adds therefore
        // leave two items.
        cache.addMember(nurse, "g-nights")
        // A null group id adds the member with an empty groupIds set.
        cache.addMember(RosterSearchItem().apply { id = "u-doctor" }, null)

        assertEquals(2, cache.items.size)
        assertEquals(setOf("g-ward3", "g-nights"), cache.entries["u-nurse"]!!.groupIds)
        assertEquals(0, cache.entries["u-doctor"]!!.groupIds.size)
        // Each addMember emits once, including the merging add, so there are three values.
        changes.assertValueCount(3)
    }
}
