/*
 * Carries one OutgoingMessageCreator so ConversationProvider can hand it out through its
 * conversation field.
 */
package app.conversation;

import app.chat.message.OutgoingMessageCreator;

public class ConversationHolder {

    public final OutgoingMessageCreator conversation;

    public ConversationHolder(OutgoingMessageCreator conversation) {
        this.conversation = conversation;
    }
}
