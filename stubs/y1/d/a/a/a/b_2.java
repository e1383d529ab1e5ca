/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.a;

import java.security.SecureRandom;

/** IceAuthenticatorImpl: {@code b} the local ufrag, {@code c} the local password. */
public class b_2 {
    private static final String ICE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private final SecureRandom random = new SecureRandom();
    public String b;
    public String c;

    public String getUfrag() {
        return b;
    }

    public String getPassword() {
        return c;
    }

    /** A random ICE string of {@code length} characters; {@code bits} and {@code radix} size the source of randomness. */
    public String c(int bits, int length, int radix) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ICE_CHARS.charAt(random.nextInt(ICE_CHARS.length())));
        return sb.toString();
    }
}
