/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.a.d;

import java.net.SocketAddress;

/** SelectedCandidatesEvent: the remote address ICE settled on. */
public class b_2 {
    public final SocketAddress remotePeer;

    public b_2(SocketAddress remotePeer) {
        this.remotePeer = remotePeer;
    }
}
