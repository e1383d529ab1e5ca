/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b.j.a;

/** IcePwdAttribute: a=ice-pwd; {@code d} is the value. */
public class c {
    public String d;

    public c(String value) {
        this.d = value;
    }

    @Override
    public String toString() {
        return "a=ice-pwd:" + d;
    }
}
