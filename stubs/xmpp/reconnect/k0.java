package xmpp.reconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;

/**
 * Stand-in for the vendored Smack fork's roster entry (R8 name {@code k0}; Smack's RosterEntry with
 * the fork's attributes), made from Smack 3.2.1's RosterEntry: its user, name and groups. The
 * fork's extra attributes (phone number, title, post-nominal, a patient's record and room
 * numbers; the groups' role and unit/department flags), which Smack 3.2.1's roster parser drops,
 * come from {@link RosterAttributes}; the unit is the entry's group flagged as a unit.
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
        Map<String, String> item = RosterAttributes.item(entry.getUser());
        result.d = item.get(RosterAttributes.PHONE_NUMBER);
        result.c_3 = item.get(RosterAttributes.TITLE);
        result.l = item.get(RosterAttributes.POST_NOMINAL);
        result.f = item.get(RosterAttributes.RECORD_NUMBER);
        result.e = item.get(RosterAttributes.ROOM_NUMBER);
        for (RosterGroup group : entry.getGroups()) {
            Map<String, String> attributes = RosterAttributes.group(entry.getUser(), group.getName());
            l0 l = new l0(group.getName());
            l.b = attributes.get(RosterAttributes.ROLE);
            l.d = Boolean.parseBoolean(attributes.get(RosterAttributes.UNIT));
            l.e = Boolean.parseBoolean(attributes.get(RosterAttributes.DEPARTMENT));
            if (l.d && result.k == null) {
                // the user's unit is the unit group the user belongs to
                result.k = l;
            }
            result.groups.add(l);
        }
        return result;
    }

    /** The groups the entry belongs to. */
    public Collection<l0> a() {
        return groups;
    }
}
