/*
 * Builds a set-type IQ addressed to "extension." plus a given suffix, carrying an alertAck element
 * with a type, an alert id and a list of attributes. getChildElementXML writes this element by
 * hand. Each attribute becomes an attribute element with an expression child, an optional
 * displayValue child and a value child, and every text value passes through escapeXml.
 */
package app.xmpp.alerts;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class AlertAckExtension extends IQ {
    public final String type;
    public final String alertId;
    public final List<AlertAttribute> attributes;

    /**
     * value becomes the alertAck type attribute and id becomes alertId. For example, a suffix of
     * "host" addresses the IQ to "extension.host".
     */
    public AlertAckExtension(List<AlertAttribute> attributes, String value, String id, String suffix) {
        setType(IQ.Type.SET);
        setTo("extension." + suffix);
        this.type = value;
        this.alertId = id;
        this.attributes = attributes;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder builder = new StringBuilder();

        builder.append('<').append("alertAck").append(' ').append("xmlns").append("=\"").append("http://ext-inc.com/engage/1.0").append("\" ");
        builder.append("type").append("=\"").append(escapeXml(type)).append("\" ");
        builder.append("alertId").append("=\"").append(escapeXml(alertId)).append("\">");

        // attributes must not be null, because the loop would throw. An empty list yields an
        // alertAck with no children.
        for (AlertAttribute attribute : attributes) {
            builder.append('<').append("attribute").append('>');

            builder.append('<').append("expression").append('>').append(escapeXml(attribute.expression))
                    .append("</").append("expression").append('>');

            // displayValue is skipped when it is null or empty, but expression and value are
            // always written. A null there is written as the text null, because escapeXml returns
            // null and StringBuilder.append writes a null String as "null". The same applies to
            // type and alertId.
            if (attribute.displayValue != null && !attribute.displayValue.isEmpty()) {
                builder.append('<').append("displayValue").append('>').append(escapeXml(attribute.displayValue))
                        .append("</").append("displayValue").append('>');
            }

            builder.append('<').append("value").append('>').append(escapeXml(attribute.value))
                    .append("</").append("value").append('>');

            builder.append("</").append("attribute").append('>');
        }

        return builder.append("</").append("alertAck").append('>').toString();
    }

    /**
     * Escapes the five XML special characters, for example a<b becomes a&lt;b, so text is safe
     * inside attributes and elements.
     */
    private static String escapeXml(String text) {
        // A null input returns null and is not turned into an empty string.
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public static final class AlertAttribute {
        public String expression;
        public String displayValue;
        public String value;
    }
}
