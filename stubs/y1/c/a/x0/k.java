package y1.c.a.x0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Stand-in for the vendored Smack fork's generic XML element (R8 name {@code y1.c.a.x0.k}); Smack
 * 3.2.1 has no such class. An element with a name, an optional namespace, attributes
 * ({@link #d}), child elements ({@link #c_3}) and optional text, written out by {@link #toXML()}.
 */
public class k implements PacketExtension {

    public final String elementName;
    public final String namespace;
    public final String text;
    /** Child elements, written in order. */
    public final List<PacketExtension> c_3 = new ArrayList<>();
    /** Attributes, written in insertion order. */
    public final Map<String, String> d = new LinkedHashMap<>();

    public k(String elementName, String namespace, String text) {
        this.elementName = elementName;
        this.namespace = namespace;
        this.text = text;
    }

    @Override
    public String getElementName() {
        return elementName;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toXML() {
        StringBuilder xml = new StringBuilder();
        xml.append('<').append(elementName);
        if (namespace != null) {
            xml.append(" xmlns=\"").append(StringUtils.escapeForXML(namespace)).append('"');
        }
        for (Map.Entry<String, String> attribute : d.entrySet()) {
            xml.append(' ').append(attribute.getKey()).append("=\"")
                    .append(StringUtils.escapeForXML(attribute.getValue())).append('"');
        }
        if (c_3.isEmpty() && text == null) {
            return xml.append("/>").toString();
        }
        xml.append('>');
        if (text != null) {
            xml.append(StringUtils.escapeForXML(text));
        }
        for (PacketExtension child : c_3) {
            xml.append(child.toXML());
        }
        return xml.append("</").append(elementName).append('>').toString();
    }
}
