/*
 * Wraps an Android Message asking to resend one stored message, identified by its UUID stored as a
 * string under id.
 */
package app.conversation;

import android.os.Message;

import com.syvario.uc.R;

import java.util.UUID;

import app.handlers.MessageWrapper;

public class ResendMessageEvent extends MessageWrapper {

    public ResendMessageEvent(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.message_chat_resend;
    }

    public UUID getUuid() {
        // Throws if the id entry is missing or is not a valid UUID string.
        return UUID.fromString(this.message.getData().getString("id"));
    }

    public ResendMessageEvent(UUID messageUuid) {
        super();
        String id = messageUuid.toString();
        this.message.getData().putString("id", id);
    }
}
