package app.device.text;

import org.jivesoftware.smack.util.StringUtils;

/**
 * Text helpers for user names and addresses.
 */
public final class TextUtil {
    private TextUtil() {}

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The bare domain address of a service name or address: no user part and no resource. */
    public static String toDomainJid(String address) {
        return StringUtils.parseServer(address);
    }
}
