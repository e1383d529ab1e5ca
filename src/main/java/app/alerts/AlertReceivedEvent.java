package app.alerts;

/**
 * An alert that has come in, with the id of the conversation it belongs to.
 */
public final class AlertReceivedEvent {
    private final Alert alert;
    private final String conversationId;

    public AlertReceivedEvent(Alert alert, String conversationId) {
        this.alert = alert;
        this.conversationId = conversationId;
    }

    /** The alert; null when the conversation holds none. */
    public Alert getAlert() {
        return alert;
    }

    public String getConversationId() {
        return conversationId;
    }
}
