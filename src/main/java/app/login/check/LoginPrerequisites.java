package app.login.check;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DiscoverInfo;

import java.util.Collection;

/**
 * What the server must offer before a login can complete: the features this client relies on,
 * checked against what the server of the connection advertises (service discovery).
 */
public class LoginPrerequisites {
    public final xmpp.reconnect.t0 connection;
    public final Collection<String> requiredFeatures;

    public LoginPrerequisites(xmpp.reconnect.t0 connection, Collection<String> requiredFeatures) {
        this.connection = connection;
        this.requiredFeatures = requiredFeatures;
    }

    /** The server's current features; asks the server each time. */
    public ServerFeatures current() {
        try {
            return new ServerFeatures(ServiceDiscoveryManager.getInstanceFor(connection)
                    .discoverInfo(connection.getServiceName()), requiredFeatures);
        } catch (XMPPException e) {
            throw new IllegalStateException("The server's features can't be had", e);
        }
    }

    /** The features one server advertised, against the required ones. */
    public static final class ServerFeatures {
        public final DiscoverInfo info;
        public final Collection<String> requiredFeatures;

        public ServerFeatures(DiscoverInfo info, Collection<String> requiredFeatures) {
            this.info = info;
            this.requiredFeatures = requiredFeatures;
        }

        /** Throws when the server lacks a required feature. */
        public void validate() {
            for (String feature : requiredFeatures) {
                if (!info.containsFeature(feature)) {
                    throw new IllegalStateException("The server lacks " + feature);
                }
            }
        }
    }
}
