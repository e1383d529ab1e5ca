/*
 * Sends a create-and-join-room broadcast that carries the conversation id, but only when the
 * caller reports that the conversation was created or updated; otherwise nothing is sent.
 */
package app.chat.joined

import app.device.config.EngageBroadcastManager
import app.event.VinaAction

open class RoomBroadcaster(private val broadcastManager: EngageBroadcastManager) {

    open fun sendCreateAndJoinRoom(didCreateOrUpdate: Boolean, conversationId: String) {
        if (didCreateOrUpdate) {
            broadcastManager.sendBroadcast(
                    VinaAction.VINA_ON_CREATE_AND_JOIN_ROOM
                            .createIntent()
                            .putExtra("conversation_id", conversationId)
            )
        }
    }
}
