package app.contacts.query;

import java.util.Map;

/**
 * A contact query with an optional group query; each SQL string names placeholders that its
 * matching argument map binds.
 */
public abstract class ContactsQuery {

    // Query that a filtering query builds on
    public ContactsQuery source;

    abstract public String getContactSql();
    abstract public Map<String, String> getArgs();

    abstract public String getGroupSql();

    abstract public Map<String, String> getGroupArgs();
}
