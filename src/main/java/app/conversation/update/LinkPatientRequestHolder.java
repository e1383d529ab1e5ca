/*
 * Holds one ConversationPatientUpdater, set at construction and never replaced, for code that
 * injects this holder.
 */
package app.conversation.update;

public class LinkPatientRequestHolder {
    public final ConversationPatientUpdater linkRequestFactory;

    public LinkPatientRequestHolder(final ConversationPatientUpdater linkRequestFactory) {
        this.linkRequestFactory = linkRequestFactory;
    }
}
