/*
 * Supplies the SQL and bind arguments that list the contacts linked to one conversation. It has no
 * group part, so getGroupSql returns an empty string and getGroupArgs an empty map.
 */
package app.contacts.query;

import java.util.HashMap;
import java.util.Map;

public class ConversationContacts extends ContactsQuery {

    public final String conversationId;

    public ConversationContacts(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public Map<String, String> getArgs() {
        Map<String, String> args = new HashMap<>();
        args.put(":CONVERSATIONID", conversationId);
        return args;
    }

    @Override
    public Map<String, String> getGroupArgs() {
        return new HashMap<>();
    }

    @Override
    public String getContactSql() {
        // Contacts are kept only when contact_conversations has a row joining them to the
        // conversation id that getArgs binds to :CONVERSATIONID.
        return "SELECT c._id          AS _id, \n" +
                "       c.presence     AS presence \n" +
                "FROM contacts AS c \n" +
                "INNER JOIN contact_conversations as cc ON c._id = cc.contact AND cc.conversation = :CONVERSATIONID \n";
    }

    @Override
    public String getGroupSql() {
        return "";
    }
}
