package app.directory.mapping

import app.directory3.AddUser
import app.directory3.Call
import app.directory3.DialerCall
import app.directory3.DirectoryAction
import app.directory3.UrgentCall
import com.syvario.uc.service.search.RosterSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** A tap on a participant does what the directory was opened for. */
class ActionMapperTest {

    private val mapper = ActionMapper()

    private fun participant(type: RosterSearchItem.RosterItemType) = RosterSearchItem().apply {
        id = "u-ann"
        fullName = "Ann Lee"
        this.type = type
    }

    @Test
    fun callsAndUrgentCallsRingTheParticipantInTheConversation() {
        val ann = participant(RosterSearchItem.RosterItemType.USER)
        assertEquals(Call("u-ann", "Ann Lee", "c-1"), mapper.map(ann, DirectoryAction.START_PARTICIPANT_CALL, "c-1", null))
        assertEquals(UrgentCall("u-ann", "Ann Lee", "c-1"), mapper.map(ann, DirectoryAction.START_PARTICIPANT_URGENT_CALL, "c-1", null))
    }

    @Test
    fun outsideContactsAreDialed() {
        val contact = participant(RosterSearchItem.RosterItemType.CONTACT)
        assertEquals(DialerCall("5551234", "c-1"), mapper.map(contact, DirectoryAction.START_PARTICIPANT_CALL, "c-1", "5551234"))
    }

    @Test
    fun addingPutsTheParticipantIntoTheConversation() {
        assertEquals(AddUser("c-1", "u-ann"),
            mapper.map(participant(RosterSearchItem.RosterItemType.USER), DirectoryAction.ADD_PARTICIPANT, "c-1", null))
    }
}
