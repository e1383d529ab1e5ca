/*
 * Holds one ChatEvent queue, set at construction in a final field.
 */
package app.conversation;

public class ChatEventHolder {
    public final ChatEvent event;

    public ChatEventHolder(ChatEvent baseMessage) {
        this.event = baseMessage;
    }
}
