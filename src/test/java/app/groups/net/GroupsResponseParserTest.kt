/*
 * Parses a hand-built manage-my-groups query with GroupsResponseParser and checks the
 * MyGroupsResponseIQ it returns. Join errors go into the errors list and group elements into the
 * groups list, even though the error comes first in the XML. The groups keep their document order.
 * Each group's presence counts fill its member counts, and its group-category fills its type.
 */
package app.groups.net

import app.connection.parserAt
import app.groups.model.MembershipErrorType
import com.syvario.uc.service.search.RosterSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The my-groups response: one roster item per group, one error per join/leave error. */
@RunWith(RobolectricTestRunner::class)
class GroupsResponseParserTest {

    @Test
    fun readsGroupsAndErrors() {
        // The only error sits inside join, ahead of both groups. Its reason text "Not a direct
        // member" is what the asserts expect to become NOT_A_MEMBER.
        val xml = "<query xmlns=\"syvario:iq:manage-my-groups\">" +
                "<join><error jid=\"g2@groups\" reason=\"Not a direct member\"/></join>" +
                "<group jid=\"g1@groups\" name=\"Ward 3\"><presence><available>2</available>" +
                "<unavailable>1</unavailable><total>5</total></presence>" +
                "<group-category>department</group-category></group>" +
                "<group jid=\"g3@groups\" name=\"Night team\"/>" +
                "</query>"
        val parser = parserAt(xml)

        val iq = GroupsResponseParser().parseIQ(parser) as MyGroupsResponseIQ

        assertEquals(1, iq.errors.size)
        assertEquals("g2@groups", iq.errors[0].groupUid)
        assertEquals(MembershipErrorType.NOT_A_MEMBER, iq.errors[0].type)
        assertEquals(2, iq.groups.size)
        val ward = iq.groups[0]
        assertEquals("g1@groups", ward.id)
        assertEquals("Ward 3", ward.fullName)
        // The presence block maps total 5 to members, available 2 to availableMembers and
        // unavailable 1 to awayMembers.
        assertEquals(5, ward.members!!.toInt())
        assertEquals(2, ward.availableMembers)
        assertEquals(1, ward.awayMembers)
        // A group-category of "department" makes the item a DEPARTMENT_GROUP.
        assertEquals(RosterSearchItem.RosterItemType.DEPARTMENT_GROUP, ward.type)
        val night = iq.groups[1]
        // g3 has neither a presence block nor a category, yet members still reads as 0 rather than
        // null, and its type falls back to plain GROUP.
        assertEquals(0, night.members!!.toInt())
        assertEquals(RosterSearchItem.RosterItemType.GROUP, night.type)
    }
}
