package app.chat.joined

import app.device.config.AppBroadcastManager
import app.event.BroadcastAction

open class RoomBroadcaster(private val broadcastManager: AppBroadcastManager) {

    open fun sendCreateAndJoinRoom(didCreateOrUpdate: Boolean, conversationId: String) {
        if (didCreateOrUpdate) {
            broadcastManager.send(
                    BroadcastAction.VINA_ON_CREATE_AND_JOIN_ROOM
                            .createIntent()
                            .putExtra("conversation_id", conversationId)
            )
        }
    }
}
