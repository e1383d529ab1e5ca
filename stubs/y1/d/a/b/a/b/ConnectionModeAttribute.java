/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b;

/** a=sendrecv / sendonly / recvonly / inactive; {@code b_4} is the mode. */
public class ConnectionModeAttribute {
    public String b_4;

    public ConnectionModeAttribute(String mode) {
        this.b_4 = mode;
    }

    static boolean isMode(String value) {
        return value.equals("sendrecv") || value.equals("sendonly") || value.equals("recvonly") || value.equals("inactive");
    }

    @Override
    public String toString() {
        return "a=" + b_4;
    }
}
