/*
 * Feeds search replies to the response parser, wrapped in a query element carrying page 1, and
 * checks both result shapes: the categories overview and the archived items. The parse helper
 * fixes the namespace and page, so each test writes only the body.
 */
package app.conversation.search

import app.connection.parserAt
import app.inbox.model.ArchiveMember
import app.inbox.model.ArchiveMessage
import app.inbox.model.InboxEntry
import app.inbox.model.OverviewItem
import app.inbox.model.Urgency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conversation search reply: the overview's categories and the archived conversations. */
@RunWith(RobolectricTestRunner::class)
class SearchResponseParserTest {

    private fun parse(body: String): SearchResult {
        // The page attribute on this wrapper is what the second test reads back as result.page.
        val parser = parserAt("<query xmlns=\"syvario:iq:conv-search:1.0\" page=\"1\">$body</query>")
        return SearchResponseParser().parseIQ(parser) as SearchResult
    }

    @Test
    fun recentCategoriesCarryTheirThresholdAndUnknownOnesAreLeftOut() {
        // The recent element's threshold-hours of 12 is attached to each recent category. The past
        // category gets null for both urgency and threshold, and the nonsense category yields no
        // item at all.
        val result = parse("<recent threshold-hours=\"12\"><cat val=\"unacc-unread\" count=\"3\" top-priority=\"high\"/>" +
                "<cat val=\"nonsense\"/></recent><past><cat val=\"p-read\" count=\"7\"/></past>")

        assertEquals(listOf(OverviewItem(SearchCategory.RECENT_UNREAD, 3, Urgency.HIGH, 12),
                OverviewItem(SearchCategory.PAST_READ, 7, null, null)),
                (result as SearchResult.CategoriesResult).items)
    }

    @Test
    fun archivedGroupConversationHasItsMessageAndMembers() {
        val result = parse("<item status=\"archive\" type=\"group\" jid=\"room@muc\" name=\"Ward 3\" " +
                "stamp=\"2026-12-14T10:00:00.000Z\"><message from=\"room@muc/ann\" unread=\"true\">" +
                "<body>Bed 4 is free</body></message><members><member jid=\"ann@x\" name=\"Ann\"/>" +
                "<member jid=\"bob@x\"/></members></item>")

        // A group item with archive status comes back as a MUC conversation item, and it must be
        // the only item.
        val item = (result as SearchResult.ItemsResult).items.single() as InboxEntry.ConversationItem.MUCItem
        assertEquals(ArchiveMessage("room@muc/ann", "Bed 4 is free", true, false), item.archiveMessage)
        // A member with no name attribute gets an empty string, not null.
        assertEquals(listOf(ArchiveMember("ann@x", "Ann"), ArchiveMember("bob@x", "")), item.members)
        assertEquals(1, result.page)
    }
}
