/*
 * Checks how SearchResultMapper turns a search reply into an inbox result. A RESULT-type page
 * gives FeedValues, and an ERROR-type reply gives Error. blockingGet waits for the mapper's single
 * value.
 */
package app.di.providers2

import app.client.core.inbox.search.result.InboxSearchResult
import app.conversation.search.SearchResult
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Inbox search replies: a result page gives its paging values, anything else (or no reply) an error. */
class InboxSearchHandlerTest {
    @Test
    fun resultPageGivesCountPageAndMore() {
        // The page has no items, a count of 3 and more set to true, and the FeedValues carry the 3
        // and true unchanged.
        val page = SearchResult.ItemsResult(emptyList(), 3, true).apply { type = IQ.Type.RESULT }
        assertEquals(InboxSearchResult.FeedValues(0, 3, true),
            InboxSearchHandler.SearchResultMapper.apply(page).blockingGet())
    }

    @Test
    fun errorReplyGivesError() {
        val reply = SearchResult.ItemsResult(emptyList(), null, false).apply { type = IQ.Type.ERROR }
        // assertSame holds because Error is one shared instance.
        assertSame(InboxSearchResult.Error, InboxSearchHandler.SearchResultMapper.apply(reply).blockingGet())
    }
}
