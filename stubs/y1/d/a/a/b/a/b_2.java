/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.b.a;

/** StunMessage: {@code e_3} is the STUN magic cookie. */
public class b_2 {
    public static final byte[] e_3 = {0x21, 0x12, (byte) 0xA4, 0x42};
}
