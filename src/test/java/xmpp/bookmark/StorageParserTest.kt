/*
 * Feeds storage:bookmarks XML through StorageParser, using a parser that parserAt positions on the
 * element. It checks the conference and URL entries that are read, and which of them toXML writes
 * back.
 */
package xmpp.bookmark

import app.connection.parserAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Bookmark storage: URLs and conferences with their flags, nick and password. */
class StorageParserTest {

    private fun parse(xml: String): BookmarkStorageExtension {
        val parser = parserAt(xml)
        // The cast makes the test fail at once if the parser returns any other extension type.
        return StorageParser().parseExtension(parser) as BookmarkStorageExtension
    }

    @Test
    fun conferencesAndUrlsAreRead() {
        // The input mixes letter cases ("TRUE", "True") and adds an unknown <other/> element,
        // which must be skipped without ending or spoiling the read.
        val storage = parse(
            "<storage xmlns=\"storage:bookmarks\">" +
                "<conference name=\"Ward\" autojoin=\"TRUE\" jid=\"ward@chat.example.org\">" +
                "<nick>ann</nick><password>pw</password><shared_bookmark/></conference>" +
                "<url name=\"Intranet\" url=\"http://intra\" rss=\"True\"><shared_bookmark/></url>" +
                "<other/></storage>"
        )
        // single() also asserts that exactly one conference was read, so neither the url nor
        // <other/> added one.
        val conference = storage.bookmarks.b.single()
        assertEquals("ward@chat.example.org", conference.jid)
        assertEquals("Ward", conference.name)
        // autojoin is read case-insensitively, rss only as the exact "true"
        assertTrue(conference.isAutoJoin)
        assertEquals("ann", conference.nickname)
        assertEquals("pw", conference.password)
        assertTrue(conference.isShared)
        val url = storage.bookmarks.getBookmarkedURLS().single()
        assertEquals("http://intra", url.url)
        assertFalse(url.isRss)
        assertTrue(url.isShared)
        assertEquals("storage", storage.elementName)
        // shared (server-provided) bookmarks are not written back
        assertFalse(storage.toXML().contains("ward@chat.example.org"))
    }

    /**
     * A conference with no autojoin attribute and no shared_bookmark child reads as not
     * auto-joining and is kept in the output.
     */
    @Test
    fun ownConferenceIsWrittenBack() {
        val storage = parse("<storage xmlns=\"storage:bookmarks\"><conference name=\"Mine\" jid=\"mine@chat.example.org\"/></storage>")
        // A missing autojoin attribute reads as false.
        assertFalse(storage.bookmarks.b.single().isAutoJoin)
        assertTrue(storage.toXML().contains("mine@chat.example.org"))
    }
}
