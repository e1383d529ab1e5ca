/*
 * Holds a chat's state: the jid and ChatType are fixed at construction, while subject, timestamp,
 * body, text and threadId start as null and read starts as false, and all of these can be changed.
 */
package xmpp.chat;

import java.util.Date;
import java.util.UUID;

/**
 * A one-on-one or group (MUC) conversation.
 */
public class Conversation {

    public enum ChatType {
        ONE_ON_ONE,
        MUC
    }

    public final String jid;
    public final ChatType type;
    public String subject;
    public Date timestamp;
    public boolean read = false;
    public String body;
    public UUID threadId;
    public String text;

    public Conversation(ChatType type, String jid) {
        this.jid = jid;
        this.type = type;
    }
}
