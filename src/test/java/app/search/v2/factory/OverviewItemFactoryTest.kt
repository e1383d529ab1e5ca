/*
 * Feeds OverviewItemFactory one OverviewItem at a time, with an optional threshold in hours, and
 * checks the row it makes. It checks the title, the formatted count and whether the count shows,
 * the tint chosen from the urgency, and the SearchArchiveAction whose header names the time span.
 * Colors are read from the same Robolectric resources that the factory gets through
 * ResourceProvider.
 */
package app.search.v2.factory

import app.conversation.search.SearchCategory
import app.inbox.model.OverviewItem
import app.inbox.model.Urgency
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The archive overview rows: title, count, tint and the search each row opens. */
@RunWith(RobolectricTestRunner::class)
class OverviewItemFactoryTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    private val factory = OverviewItemFactory(ResourceProvider(resources))
    private fun color(id: Int) = resources.getColor(id, null)

    @Test
    fun recentUnreadRowIsTintedByUrgencyAndNamesTheThreshold() {
        val row = factory.createItem(OverviewItem(SearchCategory.RECENT_UNREAD, 1234, Urgency.URGENT, null), 12)
        assertEquals("Unaccepted and unread", row.title)
        // 1234 comes back grouped as "1,234".
        assertEquals("1,234", row.count)
        assertTrue(row.isCountVisible)
        assertEquals(color(R.color.conversation_alert_high), row.color)
        assertEquals(SearchArchiveAction(SearchCategory.RECENT_UNREAD, "Last 12 hours"), row.action)

        // For recent rows, URGENT gives the high alert color, HIGH gives the medium one, and a
        // null urgency gives plain blue.
        assertEquals(color(R.color.conversation_alert_med),
            factory.createItem(OverviewItem(SearchCategory.RECENT_UNREAD, 1, Urgency.HIGH, null), 12).color)
        assertEquals(color(R.color.blue_500),
            factory.createItem(OverviewItem(SearchCategory.RECENT_UNREAD, 1, null, null), 12).color)
    }

    @Test
    fun withoutAThresholdRecentRowsSayRecent() {
        // A count of 0 hides the count, and the null threshold makes the header read "Recent"
        // instead of naming hours.
        val row = factory.createItem(OverviewItem(SearchCategory.RECENT_READ, 0, null, null), null)
        assertEquals("Read", row.title)
        assertFalse(row.isCountVisible)
        assertEquals(color(R.color.gray_500), row.color)
        assertEquals("Recent", row.action.headerTitle)
    }

    @Test
    fun pastRowsAreNotTintedAndSayPast() {
        // Past rows ignore the urgency, so URGENT still gives no color, and a null count stays
        // null and hidden.
        val row = factory.createItem(OverviewItem(SearchCategory.PAST_READ, null, Urgency.URGENT, null), 12)
        assertNull(row.count)
        assertFalse(row.isCountVisible)
        assertNull(row.color)
        assertEquals(SearchArchiveAction(SearchCategory.PAST_READ, "Past"), row.action)
    }
}
