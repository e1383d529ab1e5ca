/*
 * Holds SQL built around the local user's id. membersSql lists the contacts in the type 2 group
 * whose name equals that id. presenceSql derives one presence value per group named after the
 * user's department or unit. Both getArgs and getGroupArgs bind :LOCALUSERJID to localUserJid, and
 * each call builds a new map.
 */
package app.contacts.query;

import java.util.HashMap;
import java.util.Map;

public class GroupMembersContacts extends ContactsQuery {

    public static final String membersSql;
    public static final String presenceSql;

    static {

        // The bracketed [group] quotes the column name, since group is an SQL keyword.
        membersSql = "SELECT c._id          AS _id, \n" +
                "       c.presence     AS presence \n" +
                "FROM contacts AS c \n" +
                "INNER JOIN contact_group AS cg ON c._id = cg.contact \n" +
                "INNER JOIN groups AS g ON cg.[group] = g._id AND g.name = :LOCALUSERJID AND g.type = 2\n";

        // The inner select keeps groups whose name equals the local user's department or unit. The
        // outer CASE then maps counts to presence. With available_count 3 the result is 0; with
        // available 0 and unavailable 2 it is 1; with both 0 it is 4. A NULL count matches no WHEN
        // branch and gives NULL.
        presenceSql = "SELECT g._id                    AS _id, \n" +
                "       (CASE g.available_members > 0 \n" +
                "         WHEN 1 THEN 0 \n" +
                "         WHEN 0 THEN \n" +
                "           (CASE g.away_members > 0 \n" +
                "             WHEN 1 THEN 1 \n" +
                "             WHEN 0 THEN 4 \n" +
                "           END) \n" +
                "       END) AS presence \n" +
                "FROM ( SELECT groups._id AS _id, \n" +
                "              groups.unavailable_count       AS away_members, \n" +
                "              groups.available_count         AS available_members \n" +
                "       FROM groups \n" +
                "       JOIN contacts AS c ON groups.name in (c.department, c.unit) \n" +
                "       AND c._id = :LOCALUSERJID \n" +
                "     ) AS g \n";
    }

    public final String localUserJid;

    public GroupMembersContacts(String localUserJid) {
        this.localUserJid = localUserJid;
    }

    @Override
    public String getContactSql() {
        return membersSql;
    }

    @Override
    public Map<String, String> getArgs() {
        Map<String, String> args = new HashMap<>();
        args.put(":LOCALUSERJID", localUserJid);
        return args;
    }

    @Override
    public String getGroupSql() {
        return presenceSql;
    }

    @Override
    public Map<String, String> getGroupArgs() {
        Map<String, String> args = new HashMap<>();
        args.put(":LOCALUSERJID", localUserJid);
        return args;
    }
}
