/*
 * Supplies the SQL and bind arguments that list the contacts on the care team of one
 * conversation's alert. It has no group part, so getGroupSql returns an empty string and
 * getGroupArgs an empty map.
 */
package app.contacts.query;

import java.util.HashMap;
import java.util.Map;

public class CurrentConversationContacts extends ContactsQuery {

    public final String currentConversationId;

    public CurrentConversationContacts(String currentConversationId) {
        this.currentConversationId = currentConversationId;
    }

    @Override
    public Map<String, String> getArgs() {
        HashMap<String, String> args = new HashMap<>();
        args.put(":CURRENTCONVERSATIONID", currentConversationId);
        return args;
    }

    @Override
    public Map<String, String> getGroupArgs() {
        return new HashMap<>();
    }

    @Override
    public String getContactSql() {
        // The conversation row is picked by the id bound to :CURRENTCONVERSATIONID, then its alert
        // column is matched to care_team.alert_id. Only contacts on that care team come back, and
        // an unknown conversation id yields no rows.
        return "SELECT c._id          AS _id, \n" +
                "       c.presence     AS presence \n" +
                "FROM contacts AS c \n" +
                "INNER JOIN conversations ON conversations._id = :CURRENTCONVERSATIONID \n" +
                "INNER JOIN care_team AS ct ON conversations.alert = ct.alert_id AND ct.contact_id = c._id \n";
    }

    @Override
    public String getGroupSql() {

        return "";
    }
}
