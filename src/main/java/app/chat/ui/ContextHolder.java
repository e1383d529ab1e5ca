/*
 * Wraps a ConversationFragment reference; HandlerFactory requires a non-null one.
 */
package app.chat.ui;

public class ContextHolder {
    public ContextHolder(ConversationFragment owner) {
        this.owner = owner;
    }

    public final ConversationFragment owner;
}
