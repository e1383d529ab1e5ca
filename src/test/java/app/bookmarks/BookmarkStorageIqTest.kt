package app.bookmarks

import org.junit.Assert.assertEquals
import org.junit.Test

/** The bookmark stored for a conversation is one auto-joined conference, its values escaped for XML. */
class BookmarkStorageIqTest {

    @Test
    fun conferenceValuesAreEscaped() {
        val xml = BookmarkService.BookmarkStorageIq("room@chat.example.com", "R&D 'team'", "<me>").toXML()

        assertEquals("<storage xmlns='storage:bookmarks'>" +
                "<conference autojoin='true' jid='room@chat.example.com' name='R&amp;D &apos;team&apos;'>" +
                "<nick>&lt;me&gt;</nick>" +
                "</conference>" +
                "</storage>", xml)
    }
}
