package app.validation;

import java.util.regex.Pattern;

/**
 * The pattern of a dotted IPv4 address: four groups of one to three digits.
 */
public class HostnamePatterns {
    public final Pattern addressPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
}
