package pubsub.retract.parser

import org.xmlpull.v1.XmlPullParser
import pubsub.retract.PubsubItem
import pubsub.retract.RetractElement
import util.xml.CollectionUtils
import xmpp.reconnect.element.XmlElement
import xmpp.reconnect.provider.ElementProvider

/**
 * Reads a retract element into a RetractElement, keeping only the id of its first item child.
 */
class RetractParser: ElementProvider {

    override fun parse(parser: XmlPullParser): XmlElement {
        val ns = parser.namespace
        val elementName = parser.name
        val attributes: MutableMap<String, String> = HashMap()
        for (i in 0 until parser.attributeCount) {
            attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }
        val subElements: MutableList<XmlElement> = ArrayList()
        // Collect child elements until the current element's name comes up again
        do {
            val eventType = parser.next()
            if (eventType == XmlPullParser.START_TAG) {
                subElements.add(CollectionUtils.parseElement(parser.name, parser.namespace, parser))
            }
        } while (!elementName.equals(parser.name))
        val item = subElements.firstOrNull { it.getElementName() == "item" }
        // With no item child the id is an empty string; a non-PubsubItem item throws a cast
        // exception.
        return RetractElement((item as PubsubItem?)?.id ?: "")
    }
}
