/*
 * Wraps an Android Message for a set-PIN request: one constructor adopts a received Message, while
 * the other sets replyTo and stores the password chars as a Serializable.
 */
package app.pin

import android.os.Message
import android.os.Messenger
import app.handlers.MessageWrapper
import com.syvario.uc.R
import java.io.Serializable

class SetPinMessage : MessageWrapper {

    constructor(message: Message) : super(message) {}

    constructor(clientMessenger: Messenger, password: CharArray) {
        message.replyTo = clientMessenger
        message.data.putSerializable("2131296801", password as Serializable)
    }

    override fun getMessageType(): Int {
        return R.id.set_pin
    }
}
