package app.validation;

import java.util.regex.Pattern;

/**
 * The pattern one dot-separated label of a host name must match (RFC 1123): letters, digits and
 * inner hyphens, starting and ending with a letter or digit.
 */
public class Patterns {
    public final Pattern labelPattern = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?");
}
