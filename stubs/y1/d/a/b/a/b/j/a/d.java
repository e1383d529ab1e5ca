/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b.j.a;

/** IceUfragAttribute: a=ice-ufrag; {@code d} is the value. */
public class d {
    public String d;

    public d(String value) {
        this.d = value;
    }

    @Override
    public String toString() {
        return "a=ice-ufrag:" + d;
    }
}
