/*
 * Stand-in for the Smack fork's DNSUtil (R8 name y1.c.a.e1.d; Smack 3.4's
 * org.jivesoftware.smack.util.DNSUtil with a pluggable resolver, where Smack 3.2.1 only has JNDI,
 * which Android lacks): the XMPP client host of a domain from its _xmpp-client._tcp SRV record.
 */
package y1.c.a.e1;

import java.util.List;

import y1.c.a.e1.s.a;
import y1.c.a.e1.s.c;

public final class d {
    private static volatile a resolver;

    private d() {}

    /** Sets the resolver that SRV look-ups go through (Smack: setDNSResolver). */
    public static void b(a dnsResolver) {
        resolver = dnsResolver;
    }

    /**
     * The host and port to connect to for {@code domain}: the best _xmpp-client._tcp SRV record, or
     * the domain itself on port 5222 when there is no resolver or no record.
     */
    public static c resolveXMPPDomain(String domain) {
        a current = resolver;
        if (current != null) {
            List<c> records = current.lookupSRVRecords("_xmpp-client._tcp." + domain);
            if (records != null && !records.isEmpty()) {
                return records.get(0);
            }
        }
        return new c(domain, 5222);
    }
}
