/*
 * Clears the notifications tied to one conversation. The conversation is looked up by id in the
 * repository and turned into an integer notification id. Entries under that id are then cancelled
 * through two different routes: NewMessageNotifier2's notification manager and the ChatNotifier's
 * connector.
 */
package app.conversation.cursor;

import app.alerts.Conversation;
import app.conversation.ChatNotifier;
import app.conversation.ConversationRepository;
import app.notification.alert.NewMessageNotifier2;

public class MessageNotifier {
    public final ConversationRepository conversationRepository;
    public final ChatNotifier chatNotifier;
    public final NewMessageNotifier2 newMessageNotifier2;


    public MessageNotifier(ConversationRepository conversationRepository, ChatNotifier chatNotifier, NewMessageNotifier2 newMessageNotifier2) {
        this.conversationRepository = conversationRepository;
        this.chatNotifier = chatNotifier;
        this.newMessageNotifier2 = newMessageNotifier2;
    }

    /**
     * Cancels the new-message and failed-message notifications of the given conversation.
     */
    public void dismissMessageNotification(String conversationId) {
        Conversation conversation = this.conversationRepository.getConversation(conversationId);
        // An unknown id gives a null conversation, and the method returns without cancelling
        // anything.
        if (conversation != null) {
            int idAsInteger = conversation.getIDAsInteger();
            this.newMessageNotifier2.getNotificationManager().cancelNotification("NewMessageNotification", idAsInteger);
            this.chatNotifier.connector.cancelNotification("FailedMessageNotification", idAsInteger);
            // Coverage-request conversations also clear the new-message notification with the
            // fixed id -1. That id is not taken from this conversation's own id.
            if (conversation.getConversationType() == Conversation.ConversationType.COVERAGE_REQUEST) {
                this.newMessageNotifier2.getNotificationManager().cancelNotification("NewMessageNotification", -1);
            }
        }
    }
}
