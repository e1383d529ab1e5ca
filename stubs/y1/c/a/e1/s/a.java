/*
 * Stand-in for the Smack fork's DNS resolver interface (R8 name y1.c.a.e1.s.a; Smack 3.4's
 * org.jivesoftware.smack.util.dns.DNSResolver, which Smack 3.2.1 lacks): the SRV records of a name.
 */
package y1.c.a.e1.s;

import java.util.List;

public interface a {
    /** The SRV records of {@code name}, best first; empty when there are none. */
    List<c> lookupSRVRecords(String name);
}
