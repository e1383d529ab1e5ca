package y1.c.a;

import org.jivesoftware.smack.ConnectionConfiguration;

/**
 * Stand-in for the vendored Smack fork's ConnectionConfiguration (R8 name {@code y1.c.a.u}). It is
 * the real Smack 3.2.1 ConnectionConfiguration; the fork added the login resource, which
 * {@code t0.login(user, password)} logs in with.
 */
public class u extends ConnectionConfiguration {

    private String loginResource;

    /** Fork: the user name that a restarted connection logs in with. */
    public String u_2;

    /** Fork: the encoded password ({@code y1.c.a.e1.g}) that a restarted connection logs in with. */
    public String v;

    /** Fork: the resource that a restarted connection logs in with. */
    public String w;

    /** Fork: stream management (XEP-0198) is enabled after login; on by default. */
    public boolean q = true;

    /** Fork: the server's SAML login and logout URLs. */
    public y1.c.a.b1.a A = new y1.c.a.b1.a();

    /** Fork: the host and port come from the fork's DNSUtil ({@code y1.c.a.e1.d}) resolver. */
    public u(String serviceName) {
        this(y1.c.a.e1.d.resolveXMPPDomain(serviceName), serviceName);
    }

    private u(y1.c.a.e1.s.c address, String serviceName) {
        super(address.getFQDN(), address.getPort(), serviceName);
    }

    /** Fork: sets the resource used at login. */
    public void i(String resource) {
        this.loginResource = resource;
    }

    private javax.net.ssl.SSLContext customSSLContext;

    private javax.net.ssl.HostnameVerifier hostnameVerifier;

    /** Fork: the SSL context that STARTTLS secures the stream with, instead of Smack's own. */
    public void setCustomSSLContext(javax.net.ssl.SSLContext context) {
        this.customSSLContext = context;
    }

    /** The SSL context set with {@link #setCustomSSLContext}, or null. */
    public javax.net.ssl.SSLContext getCustomSSLContext() {
        return customSSLContext;
    }

    /** Fork: the verifier that the server's certificate must pass for the service name. */
    public void d(javax.net.ssl.HostnameVerifier verifier) {
        this.hostnameVerifier = verifier;
    }

    /** The verifier set with {@link #d}, or null. */
    public javax.net.ssl.HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /** The resource set with {@link #i(String)}, or null. */
    public String getLoginResource() {
        return loginResource;
    }
}
