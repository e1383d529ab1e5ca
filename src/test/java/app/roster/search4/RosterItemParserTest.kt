/*
 * Parses single item elements with RosterItemParser and checks the RosterSearchItem fields it
 * fills: name, id, search category and item type.
 */
package app.roster.search4

import com.syvario.uc.service.search.RosterSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/** A roster item element becomes a RosterSearchItem; an unknown group category falls back to offline. */
class RosterItemParserTest {

    /**
     * A plain XmlPullParser from XmlPullParserFactory is used; the one next() call moves from the
     * document start onto the item's start tag, so parseItem begins there.
     */
    private fun parse(xml: String): RosterSearchItem {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        parser.next()
        return RosterItemParser().parseItem(parser)
    }

    @Test
    fun readsNameAndCategory() {
        val item = parse("<item jid=\"u1@example.org\" name=\"Ward A\" type=\"user\"><group-category>department</group-category></item>")
        assertEquals("Ward A", item.fullName)
        // a department is group-like: its name is also its id
        assertEquals("Ward A", item.id)
        assertEquals(RosterCategoryType.CATEGORY_TYPE_DEPARTMENT, item.globalSearchCategory)
        assertEquals(RosterSearchItem.RosterItemType.DEPARTMENT_GROUP, item.type)
    }

    @Test
    fun userKeepsItsJidAsId() {
        val item = parse("<item jid=\"u1@example.org\" name=\"Ann\" type=\"user\"></item>")
        assertEquals("u1@example.org", item.id)
        assertEquals(RosterSearchItem.RosterItemType.USER, item.type)
    }

    @Test
    fun unknownCategoryFallsBackToOffline() {
        // The item has no name or type attribute and an unknown category, "other". The category
        // falls back to CATEGORY_TYPE_OFFLINE and the type to UNKNOWN.
        val item = parse("<item jid=\"g@example.org\"><group-category>other</group-category></item>")
        assertEquals(RosterCategoryType.CATEGORY_TYPE_OFFLINE, item.globalSearchCategory)
        assertEquals(RosterSearchItem.RosterItemType.UNKNOWN, item.type)
    }
}
