package y1.c.a.e1;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the vendored Smack fork's password obfuscator (R8 name {@code y1.c.a.e1.g}); Smack
 * 3.2.1 has no such class. Secrets are held and passed around in encoded form: {@link #b(String)}
 * encodes a plain text, {@link #a(String)} / {@link #a(char[])} give the plain text back.
 */
public class g {

    /** Encodes a plain text; null stays null. */
    public String b(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes an encoded text; null stays null. */
    public String a(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    /** Decodes an encoded text held in a char array; null stays null. */
    public String a(char[] encoded) {
        if (encoded == null) {
            return null;
        }
        return a(CharBuffer.wrap(encoded).toString());
    }
}
