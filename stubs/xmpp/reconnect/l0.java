package xmpp.reconnect;

/**
 * Stand-in for the vendored Smack fork's roster group (R8 name {@code l0}; Smack's RosterGroup with
 * the fork's attributes). The name comes from Smack 3.2.1's RosterGroup; the fork's extra
 * attributes (the contact's role in the group, whether the group is a unit or a department) are
 * set by {@link k0#of}, from {@link RosterAttributes}.
 */
public class l0 {

    /** The group's name. */
    public final String a;

    /** Fork: the contact's role in the group, or null. */
    public String b;

    /** Fork: the group is a unit. */
    public boolean d;

    /** Fork: the group is a department. */
    public boolean e;

    public l0(String name) {
        this.a = name;
    }
}
