package app.chat.muc

import android.os.Message
import app.handlers.MessageWrapper
import com.syvario.uc.R
import java.io.Serializable

/**
 * Asks to leave the conversations whose ids are stored under the "conversationId"
 * entry in the bundle
 */
class LeaveConversationMessage : MessageWrapper {

    /**
     * All ids are stored as one array under a single key, so a reader must unpack the whole array
     * rather than a single string.
     */
    constructor(vararg conversationIds: String) : super() {
        message.data.putSerializable("conversationId", conversationIds as Serializable)
    }

    constructor(msg: Message) : super(msg)

    @Suppress("UNCHECKED_CAST")
    val conversationId: Array<String>?
        get() = message.data.getSerializable("conversationId") as Array<String>?

    override fun getMessageType(): Int {
        return R.id.leave_conversation
    }
}
