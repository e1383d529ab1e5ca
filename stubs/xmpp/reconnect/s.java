package xmpp.reconnect;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

/**
 * Stand-in for the Smack fork's ChatManagerListener (R8 name {@code s}): the fork tells a listener
 * more about a new chat than Smack 3.2.1 does. Chats opened through {@link r#c} arrive at
 * {@link #c} with the flags given there; chats that Smack opens for an incoming message arrive
 * through Smack's own callback as first joins that were not created locally.
 */
public interface s extends ChatManagerListener {

    void c(Chat chat, boolean createdLocally, boolean isSubscribed, boolean isPersistent, boolean isFirstJoin);

    @Override
    default void chatCreated(Chat chat, boolean createdLocally) {
        // Chats created locally are reported by r.c(...), with their flags.
        if (!createdLocally) {
            c(chat, false, false, false, true);
        }
    }
}
