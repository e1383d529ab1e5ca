package pubsub.retract.parser

import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smackx.pubsub.Item
import pubsub.retract.RetractElement
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

/**
 * Reads a retract element into a RetractElement, keeping only the id of its first item child.
 */
class RetractParser: PacketExtensionProvider {

    override fun parseExtension(parser: XmlPullParser): PacketExtension {
        val ns = parser.namespace
        val elementName = parser.name
        val attributes: MutableMap<String, String> = HashMap()
        for (i in 0 until parser.attributeCount) {
            attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }
        val subElements: MutableList<PacketExtension> = ArrayList()
        // Collect child elements until the current element's name comes up again
        do {
            val eventType = parser.next()
            if (eventType == XmlPullParser.START_TAG) {
                subElements.add(PacketParserUtils.parsePacketExtension(parser.name, parser.namespace, parser))
            }
        } while (!elementName.equals(parser.name))
        val item = subElements.firstOrNull { it.elementName == "item" }
        // With no item child the id is an empty string; a non-Item item throws a cast
        // exception.
        return RetractElement((item as Item?)?.id ?: "")
    }
}
