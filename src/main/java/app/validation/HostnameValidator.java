/*
 * Decides whether a string is an acceptable host. It first tries the string as a dotted name and,
 * if that fails, as a dotted numeric address. Names are checked against the label pattern from
 * Patterns, and addresses against the address pattern from HostnamePatterns.
 */
package app.validation;

import app.util2.ViewUtils;
import java.util.Arrays;
import java.util.List;

public class HostnameValidator {

    public final Patterns labelPatterns;

    public final HostnamePatterns hostnamePatterns;

    public HostnameValidator(Patterns labelPatterns, HostnamePatterns hostnamePatterns) {
        this.labelPatterns = labelPatterns;
        this.hostnamePatterns = hostnamePatterns;
    }

    public boolean isValidHostname(String hostname) {
        // The limit of -1 keeps trailing empty parts, so "a.b." yields "a", "b" and "", and the
        // empty label must also match. A null hostname throws NullPointerException here.
        List<String> labels = Arrays.asList(hostname.split("\\.", -1));
        boolean isValidHostnameLabel = false;
        // The whole name may have at most 253 characters and each label at most 63.
        if (hostname.length() <= 253) {
            boolean labelsFit = true;
            for (String label : labels) {
                if (label.length() > 63) {
                    labelsFit = false;
                    break;
                }
            }
            if (labelsFit) {
                boolean labelsMatch = true;
                for (String label : labels) {
                    if (!labelPatterns.labelPattern.matcher(label).matches()) {
                        labelsMatch = false;
                        break;
                    }
                }
                isValidHostnameLabel = labelsMatch;
            }
        }
        if (isValidHostnameLabel) {
            return true;
        }
        // Otherwise every dot-separated part must be a number from 0 to 255.
        List<String> octets = Arrays.asList(hostname.split("\\."));
        boolean octetsInRange = true;
        try {
            // This split has no limit, so trailing empty parts are dropped. An empty inner part,
            // as in "1..2", makes parseInt throw, which counts as out of range.
            for (String octet : octets) {
                int value = Integer.parseInt(octet);
                if (value < 0 || value > 255) {
                    octetsInRange = false;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            octetsInRange = false;
        }
        // Even when every part is in range, the string is rejected if ViewUtils.isNumeric accepts
        // it or if the address pattern does not match the whole string.
        return octetsInRange && !ViewUtils.isNumeric(hostname) && hostnamePatterns.addressPattern.matcher(hostname).matches();
    }

}
