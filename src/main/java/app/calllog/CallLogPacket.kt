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
        // A null name or post-nominal is written as the text "null" in the attribute.
        tag.from?.let { append("<from post_nominal=\"${escapeForXML(tag.fromPostNominal)}\" name=\"${escapeForXML(tag.fromName)}\">${escapeForXML(it)}</from>") }
        tag.to?.let { append("<to post_nominal=\"${escapeForXML(tag.toPostNominal)}\" name=\"${escapeForXML(tag.toName)}\">${escapeForXML(it)}</to>") }
        append("</call-log>")
    }
}
