/*
 * Parses "received" carbon elements for Smack by handing them to an ExtensionFactoryProvider built
 * once in init. That provider gets the ForwardedProvider, the element name, the carbons namespace
 * and ReceivedCarbonFactory. The factory wraps each parsed ForwardedExtension in a ReceivedCarbon.
 */
package app.message.carbon

import app.alert.forward.ExtensionFactoryProvider
import app.alert.forward.ForwardedExtension
import app.alert.forward.ForwardedProvider
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider
import org.xmlpull.v1.XmlPullParser

class ReceivedCarbonProvider(forwardedPacketExtensionProvider: ForwardedProvider) : PacketExtensionProvider {

    private val forwardedPacketParser: ExtensionFactoryProvider

    init {
        this.forwardedPacketParser = ExtensionFactoryProvider(
            forwardedPacketExtensionProvider,
            "received",
            "urn:xmpp:carbons:2",
            ReceivedCarbonFactory
        )
    }

    override fun parseExtension(xmlPullParser: XmlPullParser): PacketExtension? {
        return forwardedPacketParser.parseExtension(xmlPullParser)
    }

    /**
     * This is a stateless singleton, so every provider built here shares the same factory
     * instance.
     */
    object ReceivedCarbonFactory : (ForwardedExtension) -> PacketExtension {
        override fun invoke(extension: ForwardedExtension): PacketExtension {
            return ReceivedCarbon(extension)
        }
    }
}
