package app.chat.info2

import android.content.res.Resources
import app.alerts.Contact
import com.syvario.uc.R

/**
 * Texts of the conversation info screen, read from the app's resources: section titles and the
 * membership status shown beside each participant.
 */
class ChatInfoResources(val resources: Resources) {

    fun getString(id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        resources.getQuantityString(id, quantity, *formatArgs)

    /**
     * "Joined" with the participant's presence, e.g. "Joined (Available)".
     */
    fun joinedStatus(presence: Contact.Presence): String =
        resources.getString(R.string.chat_info_status_joined, presence.toString())

    /**
     * For a participant who was added but has not joined yet.
     */
    fun addedStatus(presence: Contact.Presence): String =
        resources.getString(R.string.chat_info_status_added, presence.toString())

    fun leftStatus(presence: Contact.Presence): String =
        resources.getString(R.string.chat_info_status_left, presence.toString())

    /**
     * The participants section is titled in the plural for a group chat.
     */
    fun participantsTitle(groupChat: Boolean): String =
        resources.getString(if (groupChat) R.string.chat_info_header_participants else R.string.chat_info_header_participant)
}
