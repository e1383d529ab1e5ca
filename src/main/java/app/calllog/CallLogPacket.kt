package app.calllog

import org.jivesoftware.smack.packet.DefaultPacketExtension
import org.jivesoftware.smack.util.StringUtils.escapeForXML

class CallLogPacket(
    val tag: CallLogTag,
    name: String = "call-log",
    namespace: String = "syvario:call:log"
) : DefaultPacketExtension(name, namespace) {

    override fun getElementName() = "call-log"

    override fun getNamespace() = "syvario:call:log"
    
    /**
     * Serialises the tag as XML; group, priority, from and to are emitted only when non-null.
     * Values are escaped for XML.
     */
    override fun toXML() = buildString {
        append("<call-log xmlns=\"${getNamespace()}\"")
        tag.group?.let { append(" group-id=\"${escapeForXML(it)}\"") }
        append(" id=\"${escapeForXML(tag.id)}\">")
        append("<type>${tag.type}</type>")
        tag.priority?.let { append("<priority>$it</priority>") }
        // A null name or post-nominal leaves its attribute out.
        tag.from?.let { append("<from${attribute("post_nominal", tag.fromPostNominal)}${attribute("name", tag.fromName)}>${escapeForXML(it)}</from>") }
        tag.to?.let { append("<to${attribute("post_nominal", tag.toPostNominal)}${attribute("name", tag.toName)}>${escapeForXML(it)}</to>") }
        append("</call-log>")
    }

    /** The attribute with its value escaped, or nothing when the value is null. */
    private fun attribute(name: String, value: String?) = value?.let { " $name=\"${escapeForXML(it)}\"" } ?: ""
}
