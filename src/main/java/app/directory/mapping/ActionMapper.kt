package app.directory.mapping

import app.directory3.AddUser
import app.directory3.Call
import app.directory3.DialerCall
import app.directory3.DirectoryAction
import app.directory3.DirectoryState
import app.directory3.Message
import app.directory3.Refresh
import app.directory3.UrgentCall
import com.syvario.uc.service.search.RosterSearchItem

/**
 * Turns the purpose a directory was opened for into what a tap on one of its participant rows
 * does.
 */
class ActionMapper {

    /**
     * Calls ring the participant (an outside contact through the dialer, with its number already
     * transformed), a chat opens a conversation with them, adding puts them into the conversation;
     * other purposes just reload.
     */
    fun map(item: RosterSearchItem, action: DirectoryAction, conversationId: String, dialNumber: String?): DirectoryState {
        val jid = item.id ?: return Refresh
        val name = item.fullName ?: jid
        return when (action) {
            DirectoryAction.START_CALL, DirectoryAction.START_PARTICIPANT_CALL ->
                if (item.type == RosterSearchItem.RosterItemType.CONTACT && dialNumber != null) {
                    DialerCall(dialNumber, conversationId)
                } else {
                    Call(jid, name, conversationId)
                }
            DirectoryAction.START_PARTICIPANT_URGENT_CALL -> UrgentCall(jid, name, conversationId)
            DirectoryAction.START_CHAT -> Message(jid, null)
            DirectoryAction.ADD_PARTICIPANT -> AddUser(conversationId, jid)
            else -> Refresh
        }
    }
}
