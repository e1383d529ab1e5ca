/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b.k.a;

/** RtcpMuxAttribute: a=rtcp-mux. */
public class b_2 {
    @Override
    public String toString() {
        return "a=rtcp-mux";
    }
}
