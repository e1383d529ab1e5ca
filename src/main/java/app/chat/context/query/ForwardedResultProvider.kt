/*
 * Parses result elements in the urn:xmpp:mam:tmp namespace by delegating to an
 * ExtensionFactoryProvider. That provider is built from the given ForwardedProvider, the element
 * name and namespace, and a factory that wraps each ForwardedExtension in a
 * ForwardedResultElement.
 */
package app.chat.context.query

import app.alert.forward.ExtensionFactoryProvider
import app.alert.forward.ForwardedExtension
import app.alert.forward.ForwardedProvider
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

/**
 * This class parses `result` elements of the `urn:xmpp:mam:tmp` namespace from the given
 * [XmlPullParser] with [forwardedExtensionParser], wrapping the forwarded packet in a [ForwardedResultElement].
 */
class ForwardedResultProvider(
        forwardedPacketExtensionProvider: ForwardedProvider
) : PacketExtensionProvider {
    /**
     * Reading forwardedExtensionParser here, above its declaration, works because parseExtension
     * can only run after construction has set the property.
     */
    override fun parseExtension(parser: XmlPullParser): PacketExtension? = forwardedExtensionParser.parseExtension(parser)
    private val forwardedExtensionParser =
            ExtensionFactoryProvider(forwardedPacketExtensionProvider,
                    "result",
                    "urn:xmpp:mam:tmp",
                    ForwardedResultFactory)

    private  object ForwardedResultFactory : (ForwardedExtension) -> PacketExtension {
        override fun invoke(forwardedExtension: ForwardedExtension): PacketExtension = ForwardedResultElement(
                forwardedExtension)
    }
}
