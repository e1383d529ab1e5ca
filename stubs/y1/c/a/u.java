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

    /**
     * Fork: the addresses the host was resolved to again after the server was not found; the
     * next connect tries them in turn instead of resolving the host name.
     */
    public java.util.List<java.net.InetAddress> hostAddresses;

    @Override
    public javax.net.SocketFactory getSocketFactory() {
        final java.util.List<java.net.InetAddress> addresses = hostAddresses;
        final javax.net.SocketFactory factory = super.getSocketFactory() != null ? super.getSocketFactory()
                : javax.net.SocketFactory.getDefault();
        if (addresses == null || addresses.isEmpty()) {
            return super.getSocketFactory();
        }
        return new javax.net.SocketFactory() {
            @Override
            public java.net.Socket createSocket(String host, int port) throws java.io.IOException {
                java.io.IOException failure = null;
                for (java.net.InetAddress address : addresses) {
                    try {
                        return factory.createSocket(address, port);
                    } catch (java.io.IOException e) {
                        failure = e;
                    }
                }
                throw failure;
            }

            @Override
            public java.net.Socket createSocket(String host, int port, java.net.InetAddress localHost, int localPort)
                    throws java.io.IOException {
                return factory.createSocket(host, port, localHost, localPort);
            }

            @Override
            public java.net.Socket createSocket(java.net.InetAddress host, int port) throws java.io.IOException {
                return factory.createSocket(host, port);
            }

            @Override
            public java.net.Socket createSocket(java.net.InetAddress address, int port, java.net.InetAddress localAddress,
                    int localPort) throws java.io.IOException {
                return factory.createSocket(address, port, localAddress, localPort);
            }
        };
    }

    /** The resource set with {@link #i(String)}, or null. */
    public String getLoginResource() {
        return loginResource;
    }
}
