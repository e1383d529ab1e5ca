/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.a;

import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IceHandler(componentId, listener). handle() ({@code f}) takes STUN packets: the first one from a
 * peer selects that peer and tells the listener; no STUN reply is built here. {@code b_4} is the
 * selected peer, {@code authenticator} holds the local ICE credentials, {@code d} whether one has been selected.
 */
public class c {
    public final short componentId;
    private final y1.d.a.a.a.d.a listener;
    public SocketAddress b_4;
    public b_2 authenticator;
    public final AtomicBoolean d = new AtomicBoolean(false);

    public c(short componentId, y1.d.a.a.a.d.a listener) {
        this.componentId = componentId;
        this.listener = listener;
    }

    public byte[] f(byte[] data, int length, int offset, SocketAddress localPeer, SocketAddress remotePeer) {
        if (d.compareAndSet(false, true)) {
            b_4 = remotePeer;
            listener.a(new y1.d.a.a.a.d.b_2(remotePeer));
        }
        return null;
    }
}
