/*
 * Unwraps a configured outer element that carries a forwarded stanza: a forwarded child goes to
 * the ForwardedProvider, other children are skipped, and a caller-supplied factory builds the
 * final extension.
 */
package app.alert.forward

import app.util2.ViewUtils
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

/**
 * Reads the forwarded extension inside the given element and builds an extension from it
 */
class ExtensionFactoryProvider : PacketExtensionProvider {
    val elementName: String
    val namespace: String
    val provider: ForwardedProvider
    val createExtension: (ForwardedExtension) -> PacketExtension

    constructor(forwardedPacketExtensionProvider: ForwardedProvider, elementName: String, namespace: String, createExtension: (ForwardedExtension) -> PacketExtension) {
        this.elementName = elementName
        this.namespace = namespace
        this.createExtension = createExtension
        this.provider = forwardedPacketExtensionProvider
    }

    /**
     * Returns null without reading when the parser is not on this element's start tag in the
     * configured namespace.
     */
    override fun parseExtension(parser: XmlPullParser): PacketExtension? {
        if (parser.namespace != this.namespace
            || parser.name != elementName
            || parser.eventType != XmlPullParser.START_TAG) {

            return null
        }

        var finish = false
        var forwardExtension: ForwardedExtension? = null

        while (!finish) {
            // Any end tag ends the loop, so each child must be read through its own end tag by the
            // delegate or the skip helper.
            if (parser.next() == XmlPullParser.END_TAG) {
                finish = true
            } else if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "forwarded" -> {
                        forwardExtension = provider.parseExtension(parser) as ForwardedExtension
                    }

                    else -> ViewUtils.skipElement(parser)
                }
            }
        }

        // A later forwarded child replaces an earlier one; with none, the factory is not called
        // and null is returned.
        return forwardExtension?.let { forwardExtension ->
            createExtension.invoke(forwardExtension)
        }
    }
}
