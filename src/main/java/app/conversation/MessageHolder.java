/*
 * Holds one ChatCreator for MessageEntityProvider to unwrap.
 */
package app.conversation;

import app.chat.message.ChatCreator;

public class MessageHolder {

    public final ChatCreator message;

    public MessageHolder(ChatCreator message) {
        this.message = message;
    }
}
