/*
 * Receives room status callbacks for one chat and records them in storage against the conversation
 * whose id is the room address.
 */
package app.chat.muc

import app.conversation.ConversationRepository
import app.log.Logger2
import org.jivesoftware.smackx.muc.RoomStatusListener

/**
 * Updates the conversation record when the room is marked
 * members-only or locked.
 */
class RoomStatusUpdater(private val muc: org.jivesoftware.smackx.muc.MultiUserChat, private val conversationRepository: ConversationRepository, private val log: Logger2) : RoomStatusListener {

    override fun setRoomMembersOnly() {
        // The room address is read on each call instead of being stored.
        val conversationId = muc.room
        log.debug(TAG, "Marking room $conversationId as members only")
        conversationRepository.setRoomMembersOnly(conversationId)
    }

    override fun setToLockedRoom() {
        val conversationId = muc.room
        log.debug(TAG, "Marking room $conversationId as locked")
        conversationRepository.setRoomLocked(conversationId)
    }

    companion object {
        /**
         * The log tag names the listener interface, not this class.
         */
        private val TAG = "RoomStatusListener"
    }
}
