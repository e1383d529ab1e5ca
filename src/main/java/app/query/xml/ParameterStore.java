/*
 * Reads a policy element in two passes: first each child's trimmed text goes into a map under its
 * element name, then a PolicyTag is built from twenty named entries. The helpers flag, tab and
 * number return null for an absent name; otherwise they hand the text to a BooleanParser, a
 * ConversationTypeParser or a DataParser. So a policy missing from the XML reaches PolicyTag as
 * null.
 */
package app.query.xml;

import app.alert.parse.ActionTypeParser;
import app.alert.parse.BooleanParser;
import app.alert.parse.ConversationTypeParser;
import app.xmpp.parse.DataParser;
import app.engage.query.PolicyTag;
import app.inbox.InboxMode;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class ParameterStore {
    public final DataParser dataParameters = new DataParser();
    public final BooleanParser arrayParameters = new BooleanParser();
    public final ConversationTypeParser fileParameters = new ConversationTypeParser();
    public final ActionTypeParser enumParameters = new ActionTypeParser();

    /**
     * Reads the service config's `policy` element: one child a policy, named like the policy in
     * lower case with dashes (`require-device-passcode`, `pin-strength`, ...); yes/no policies read
     * "true" or "1", the default inbox tabs a folder name, the PIN status its label.
     */
    public PolicyTag parsePolicies(XmlPullParser parser) throws Exception {
        // The map is a HashMap keyed by the exact element name: a repeated policy keeps its last
        // value, and case matters, so Pin-Strength is not read as pin-strength.
        Map<String, String> policies = new HashMap<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            // nextText throws if a policy child holds nested elements, which aborts the whole
            // parse; surrounding whitespace is cut, so " true " is read as "true".
            policies.put(parser.getName(), parser.nextText().trim());
        }
        // pin-status goes to an ActionTypeParser, while patient-access-details and
        // client-call-mode pass through as raw strings, null when absent; any other child name is
        // stored in the map but never read.
        return new PolicyTag(flag(policies, "require-device-passcode"), flag(policies, "disallow-app-store-deployment"),
                flag(policies, "require-trusted-certificate"), tab(policies, "default-custom-tab-1"), tab(policies, "default-custom-tab-2"),
                flag(policies, "allow-user-defined-tabs"), policies.containsKey("pin-status") ? enumParameters.parse(policies.get("pin-status")) : null,
                flag(policies, "pin-authentication-enabled"), number(policies, "pin-strength"), number(policies, "client-inactivity-timeout"),
                flag(policies, "enable-client-debugging"), flag(policies, "allow-biometric-unlock"), policies.get("patient-access-details"),
                flag(policies, "coverage-request-allowed"), flag(policies, "disable-staff-departments"), flag(policies, "disable-usage-analytics"),
                flag(policies, "enable-template-button"), flag(policies, "forward-one-on-ones"), policies.get("client-call-mode"),
                flag(policies, "enable-video-calling"));
    }

    private Boolean flag(Map<String, String> policies, String name) {
        return policies.containsKey(name) ? arrayParameters.parse(policies.get(name)) : null;
    }

    private InboxMode tab(Map<String, String> policies, String name) {
        return policies.containsKey(name) ? fileParameters.parse(policies.get(name)) : null;
    }

    private Integer number(Map<String, String> policies, String name) {
        return policies.containsKey(name) ? dataParameters.parse(policies.get(name)) : null;
    }

    public static class ParameterOptions {
        public Boolean enabled = null;
        public Integer limit = null;
    }
}
