/*
 * Success consumer for a joined one-on-one chat. It first asks the room broadcaster to create and
 * join the room, passing whether the chat was created locally and the conversation ID as text. It
 * then publishes a MamQuery for the contact's JID.
 */
package app.chat.join;

import app.chat.context.query.MamQuery;
import app.chat.joined.JoinedChatEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class JoinSuccessHandler implements Consumer {

    public final JoinOneOnOneUseCase useCase;

    public JoinSuccessHandler(JoinOneOnOneUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void accept(Object o) {
        JoinedChatEvent event = (JoinedChatEvent) o;
        useCase.oneOnOneService.sendCreateAndJoinRoom(event.getCreatedLocally(), event.getConversation().getIDAsString());
        // Runs only after the room request has been issued; true is passed along with the query to
        // publishAtTime.
        useCase.eventBus.publisher.publishAtTime(new MamQuery(event.getContact().getJID()), true);
    }
}
