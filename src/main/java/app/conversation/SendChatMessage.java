/*
 * Wraps an Android Message that asks for a chat text to be sent. The recipient, body and
 * acknowledgement flag sit in the data Bundle under the send_chat_message type id.
 */
package app.conversation;

import android.os.Message;

import com.syvario.uc.R;

import app.handlers.MessageWrapper;

public class SendChatMessage extends MessageWrapper {

    public SendChatMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.send_chat_message;
    }

    public String getTo() {
        return this.message.getData().getString("to");
    }

    public String getBody() {
        return this.message.getData().getString("body");
    }

    public boolean getRequestAck() {
        // Returns false when the flag is absent, since that is the Bundle default.
        return this.message.getData().getBoolean("req_ack");
    }

    public SendChatMessage(String to, String body, boolean requestAck) {
        super();
        this.message.getData().putString("to", to);
        this.message.getData().putString("body", body);
        this.message.getData().putBoolean("req_ack", requestAck);
    }


}
