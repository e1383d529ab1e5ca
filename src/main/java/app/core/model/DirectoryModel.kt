package app.core.model

import app.directory3.DirectoryAction

/**
 * The directory's rules for when its participant rows can be acted on.
 */
class DirectoryModel {

    /**
     * Nothing can be done while the server is unreachable or once the conversation has expired;
     * calling purposes also need a device that is ready to call.
     */
    fun isActionable(action: DirectoryAction, isServerConnected: Boolean, isConversationExpired: Boolean, isCallReady: Boolean): Boolean {
        if (!isServerConnected || isConversationExpired) return false
        return when (action) {
            DirectoryAction.START_CALL, DirectoryAction.START_PARTICIPANT_CALL,
            DirectoryAction.START_PARTICIPANT_URGENT_CALL, DirectoryAction.ADD_CALL,
            DirectoryAction.TRANSFER_CALL -> isCallReady
            else -> true
        }
    }
}
