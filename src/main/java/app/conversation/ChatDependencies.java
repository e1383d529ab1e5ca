/*
 * Holds a MessageRepository and a ClockProvider in final public fields, filled once by the
 * constructor, so callers read them directly.
 */
package app.conversation;

import app.ack.db.MessageRepository;
import app.call.ClockProvider;

public class ChatDependencies {

    public final MessageRepository settings;

    public final ClockProvider chatRepository;

    public ChatDependencies(MessageRepository settings, ClockProvider chatRepository) {
        super();
        this.settings = settings;
        this.chatRepository = chatRepository;
    }

}
