package xmpp.reconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;

/**
 * Stand-in for the vendored Smack fork's roster entry (R8 name {@code k0}; Smack's RosterEntry with
 * the fork's attributes), made from Smack 3.2.1's RosterEntry: its user, name and groups. The
 * fork's extra attributes (phone number, title, post-nominal, a patient's record and room
 * numbers, the unit) are not read by Smack 3.2.1's roster parser, so they stay null.
 */
public class k0 {

    /** The user's JID. */
    public final String a;

    /** The user's name, or null. */
    public final String b;

    /** Fork: the user's title. */
    public String c_3;

    /** Fork: the user's phone number. */
    public String d;

    /** Fork: a patient's room number. */
    public String e;

    /** Fork: a patient's record number. */
    public String f;

    /** Fork: the user's unit (a group), or null. */
    public l0 k;

    /** Fork: the user's post-nominal letters. */
    public String l;

    private final List<l0> groups = new ArrayList<>();

    public k0(String user, String name) {
        this.a = user;
        this.b = name;
    }

    /** The fork's entry for a Smack roster entry; null for null. */
    public static k0 of(RosterEntry entry) {
        if (entry == null) {
            return null;
        }
        k0 result = new k0(entry.getUser(), entry.getName());
        for (RosterGroup group : entry.getGroups()) {
            result.groups.add(new l0(group.getName()));
        }
        return result;
    }

    /** The groups the entry belongs to. */
    public Collection<l0> a() {
        return groups;
    }
}
