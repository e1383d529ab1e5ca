package y1.c.a.e1;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Stand-in for the Smack 4.0 XmlStringBuilder that the vendored Smack 3.x fork backported (R8 name
 * {@code y1.c.a.e1.q}); Smack 3.2.1 has none. Members carry the Smack 4.0 names; the fork's
 * {@code b} field (the inner builder) is reached through {@link #append(CharSequence)}.
 */
public class q implements CharSequence {

    private final StringBuilder sb = new StringBuilder();

    public q() {
    }

    /** Opens the extension's element and writes its namespace, leaving the start tag open. */
    public q(PacketExtension extension) {
        halfOpenElement(extension.getElementName());
        xmlnsAttribute(extension.getNamespace());
    }

    public q append(CharSequence text) {
        sb.append(text);
        return this;
    }

    public q attribute(String name, String value) {
        sb.append(' ').append(name).append("=\"");
        escape(value);
        sb.append('"');
        return this;
    }

    public q closeElement(String name) {
        sb.append("</").append(name).append('>');
        return this;
    }

    public q closeEmptyElement() {
        sb.append("/>");
        return this;
    }

    /** A whole element with escaped text content. */
    public q element(String name, String content) {
        halfOpenElement(name);
        rightAngleBracket();
        escape(content);
        closeElement(name);
        return this;
    }

    public q escape(String text) {
        sb.append(StringUtils.escapeForXML(text));
        return this;
    }

    public q halfOpenElement(String name) {
        sb.append('<').append(name);
        return this;
    }

    /** Writes the attribute only when the value is true. */
    public q optBooleanAttribute(String name, boolean value) {
        if (value) {
            sb.append(' ').append(name).append("=\"true\"");
        }
        return this;
    }

    public q rightAngleBracket() {
        sb.append('>');
        return this;
    }

    /** Writes the namespace attribute unless the namespace is null or empty. */
    public q xmlnsAttribute(String namespace) {
        if (namespace != null && !namespace.isEmpty()) {
            attribute("xmlns", namespace);
        }
        return this;
    }

    @Override
    public int length() {
        return sb.length();
    }

    @Override
    public char charAt(int index) {
        return sb.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return sb.subSequence(start, end);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
