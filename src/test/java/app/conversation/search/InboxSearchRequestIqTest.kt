/*
 * Checks the XML the search request IQ builds for archive and inbox requests, and how a category
 * is read back from its wire string.
 */
package app.conversation.search

import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Test

/** The conversation search request IQ: a GET to the search service, optional children left out. */
class InboxSearchRequestIqTest {

    @Test
    fun archiveRequestCarriesTermCategoryAndPage() {
        // The term holds angle brackets, so the expected XML shows "ward <7>" escaped as "ward
        // &lt;7&gt;".
        val iq = InboxSearchRequestIQ("search.example",
            SearchRequest.ArchiveSearchRequest(SearchCategory.PAST_READ, "ward <7>", 2))
        assertEquals(IQ.Type.GET, iq.type)
        assertEquals("search.example", iq.to)
        assertEquals(
            "<query xmlns=\"syvario:iq:conv-search:1.0\" type=\"archive\">" +
                "<term>ward &lt;7&gt;</term><category>p-read</category><page>2</page></query>",
            iq.childElementXML
        )
    }

    @Test
    fun emptyTermAndMissingValuesAreLeftOut() {
        val iq = InboxSearchRequestIQ("search.example", SearchRequest.ConversationSearchRequest(term = ""))
        // With an empty term and no category or page, the query has no children and closes itself.
        assertEquals("<query xmlns=\"syvario:iq:conv-search:1.0\" type=\"inbox\"/>", iq.childElementXML)
    }

    @Test
    fun categoryIsReadBackFromItsWireValue() {
        assertEquals(SearchCategory.RECENT_UNREAD, SearchCategory.fromString("unacc-unread"))
        // An unknown string and null both give null rather than throwing.
        assertEquals(null, SearchCategory.fromString("unknown"))
        assertEquals(null, SearchCategory.fromString(null))
    }
}
