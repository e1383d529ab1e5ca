/*
 * Wraps another ContactsQuery and narrows its results. The constructor reads the source's contact
 * and group SQL once and nests each as a subquery inside a filtering SELECT. A null or empty
 * source part stays empty here. The args methods start from the source's maps and add this layer's
 * parameters only for parts that exist, so a caller gets matching SQL and arguments from one
 * object.
 */
package app.contacts.query;

import java.util.Map;

public class FilteredContacts extends ContactsQuery {

    public final String contactJid;
    public final String unitName;

    public final String contactsSql;
    public final String groupsSql;

    public FilteredContacts(ContactsQuery source, String contactJid, String unitName) {

        this.source = source;
        this.contactJid = contactJid;
        this.unitName = unitName;

        // The SQL is built once in the constructor, so getContactSql returns the same string on
        // every call.
        String contactSql = source.getContactSql();
        if ((contactSql == null) || contactSql.isEmpty()) {
            contactsSql = "";
        } else {
            // %1$s inserts the source SQL as the subquery and %% becomes a literal % for LIKE.
            // Rows are dropped for the id bound to :LOCALCONTACTJID, for ids containing
            // '@patient.', for ids starting with 'extension@extension.' and for deleted contacts.
            contactsSql = String.format("SELECT rc._id          AS _id, \n" +
                                "       rc.presence     AS presence \n" +
                                "FROM (%1$s) AS rc \n" +
                                "INNER JOIN contacts AS c ON rc._id = c._id \n" +
                                "WHERE c._id != :LOCALCONTACTJID  \n" +
                                "  AND c._id NOT LIKE '%%@patient.%%' \n" +
                                "  AND c._id NOT LIKE 'extension@extension.%%' \n" +
                                "  AND NOT c.deleted \n", contactSql);
        }

        String groupSql = source.getGroupSql();
        if ((groupSql == null) || groupSql.isEmpty()) {
            groupsSql = "";
        } else {
            // Only groups whose type is in the listed set are kept, and type 1 groups are kept
            // only when their name matches :UNITGROUP.
            groupsSql = String.format("SELECT rg._id          AS _id, \n" +
                                "       rg.presence     AS presence \n" +
                                "FROM (%1$s) AS rg \n" +
                                "INNER JOIN groups AS g ON rg._id = g._id \n" +
                                "WHERE g.type IN (0,1,4,5,3) \n" +
                                "  AND (g.type != 1 OR g.name LIKE :UNITGROUP) \n", source.getGroupSql());
        }
    }

    @Override
    public String getContactSql() {
        return contactsSql;
    }

    @Override
    public Map<String, String> getArgs() {

        // Puts into the map the source returned; the sources shown build a new HashMap on each
        // call. The parameter is added only when wrapping SQL exists, so an empty query carries no
        // extra argument.
        Map<String, String> args = this.source.getArgs();
        if((contactsSql != null) && (!contactsSql.isEmpty())) {
            args.put(":LOCALCONTACTJID", contactJid);
        }

        return args;
    }

    @Override
    public String getGroupSql() {
        return groupsSql;
    }

    @Override
    public Map<String, String> getGroupArgs() {
        Map<String, String> args = this.source.getGroupArgs();
        if((groupsSql != null) && (!groupsSql.isEmpty())) {
            // For unitName "ICU" the pattern is "ICU::%", which matches group names starting with
            // "ICU::".
            args.put(":UNITGROUP", unitName + "::%");
        }

        return args;
    }


}
