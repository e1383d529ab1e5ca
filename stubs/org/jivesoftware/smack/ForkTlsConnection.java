package org.jivesoftware.smack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Part of the stand-in for the vendored Smack fork's XMPP connection ({@code xmpp.reconnect.t0}):
 * the fork's STARTTLS, which uses the SSL context and the hostname verifier set on the
 * configuration ({@code y1.c.a.u}) as Smack 3.4 does. Smack 3.2.1 builds its own context in the
 * package-private proceedTLSReceived(), so this class sits in Smack's package to replace it.
 */
public abstract class ForkTlsConnection extends XMPPConnection {

    protected ForkTlsConnection(ConnectionConfiguration configuration) {
        super(configuration);
    }

    /** The SSL context to secure the stream with, or null for Smack's own. */
    protected abstract SSLContext customSSLContext();

    /** The verifier of the server's host name, or null for none. */
    protected abstract HostnameVerifier hostnameVerifier();

    /**
     * Closes the connection on an error as Smack's packet reader does: the reader is done before the shutdown, so
     * the connection listeners hear of the error alone, not of a close on request (which ends the session).
     */
    protected void notifyConnectionError(Exception error) {
        packetReader.notifyConnectionError(error);
    }

    @Override
    void proceedTLSReceived() throws Exception {
        SSLContext context = customSSLContext();
        HostnameVerifier verifier = hostnameVerifier();
        if (context == null && verifier == null) {
            super.proceedTLSReceived();
            return;
        }
        if (context == null) {
            context = SSLContext.getInstance("TLS");
            context.init(null, new javax.net.ssl.TrustManager[]{
                    new ServerTrustManager(getServiceName(), getConfiguration())},
                    new java.security.SecureRandom());
        }
        Socket plain = socket;
        socket = context.getSocketFactory().createSocket(plain,
                plain.getInetAddress().getHostAddress(), plain.getPort(), true);
        socket.setSoTimeout(0);
        socket.setKeepAlive(true);
        Method init = XMPPConnection.class.getDeclaredMethod("initReaderAndWriter");
        init.setAccessible(true);
        init.invoke(this);
        SSLSocket sslSocket = (SSLSocket) socket;
        try {
            sslSocket.startHandshake();
            if (verifier != null && !verifier.verify(getServiceName(), sslSocket.getSession())) {
                throw new CertificateException("Hostname verification of certificate failed. "
                        + "Certificate does not authenticate " + getServiceName());
            }
        } catch (Exception e) {
            // A failed handshake closes the connection, then ends connect() at once (Smack 3.2.1
            // waits out three reply timeouts), whose caller finds the certificate's failures.
            packetReader.notifyConnectionError(e);
            Method release = PacketReader.class.getDeclaredMethod("releaseConnectionIDLock");
            release.setAccessible(true);
            release.invoke(packetReader);
            throw e;
        }
        Field usingTLS = XMPPConnection.class.getDeclaredField("usingTLS");
        usingTLS.setAccessible(true);
        usingTLS.set(this, true);
        packetWriter.setWriter(writer);
        packetWriter.openStream();
    }
}
