/*
 * Stand-in for the Smack fork's SRV record (R8 name y1.c.a.e1.s.c; Smack 3.4's
 * org.jivesoftware.smack.util.dns.SRVRecord): the target host and port of one record.
 */
package y1.c.a.e1.s;

public class c {
    private final String fqdn;
    private final int port;

    public c(String fqdn, int port) {
        this.fqdn = fqdn;
        this.port = port;
    }

    public String getFQDN() {
        return fqdn;
    }

    public int getPort() {
        return port;
    }
}
