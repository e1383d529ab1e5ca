/*
 * Stores one membership of a Contact in a ChatGroup, with an optional role string, in the
 * contact_group table, where each contact and group pair may appear only once. Both foreign
 * columns auto-refresh, so ORMLite loads the full contact and group whenever it reads a row.
 */
package app.alerts;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Objects;

/**
 * concrete ORMLite implementation of a {@link ContactGroup} model object.
 */

@DatabaseTable(tableName = "contact_group")
public class ContactGroup extends XMPPTable {

    public static final String CONTACT = "contact";
    public static final String GROUP = "group";
    public static final String ROLE = "role";

    private static final String ID = "_id";

    @DatabaseField(columnName = ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = CONTACT, foreign = true, foreignAutoRefresh = true, canBeNull = false, index=true, uniqueCombo=true)
    private Contact contact;

    @DatabaseField(columnName = GROUP, foreign = true, foreignAutoRefresh = true, canBeNull = false, index=true, uniqueCombo = true)
    private ChatGroup group;

    @DatabaseField(columnName = ROLE)
    private String role;

    public ContactGroup() {
        // Need a no-arg constructor to reference foreign objects
    }

    public ContactGroup(Contact contact, ChatGroup group) {
        this(contact, group, null);
    }

    /**
     * Contact and group are required, in line with their non-null columns. A null argument throws
     * NullPointerException with the given message, while role may be null.
     */
    public ContactGroup(Contact contact, ChatGroup group, String role) {
        Objects.requireNonNull(contact, "Contact is null");
        Objects.requireNonNull(group, "Group is null");
        this.contact = contact;
        this.group = group;
        this.role = role;
    }

    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }

    public Contact getContact() {
        return contact;
    }

    public ChatGroup getGroup() {
        return group;
    }

    public String getRole() {
        return role;
    }

    /**
     * Rejects null as the constructor does, so these setters can never leave a row without its
     * contact or group.
     */
    public void setContact(Contact contact) {
        Objects.requireNonNull(contact);
        this.contact = contact;
    }

    public void setGroup(ChatGroup group) {
        Objects.requireNonNull(group);
        this.group = group;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
