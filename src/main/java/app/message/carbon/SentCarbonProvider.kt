/*
 * Parses "sent" carbon elements for Smack by handing them to an ExtensionFactoryProvider set up
 * once in init. That provider gets the ForwardedProvider, the element name, the carbons namespace
 * and SentCarbonFactory. The factory wraps each parsed ForwardedExtension in a SentCarbon, which
 * SentCarbonListener later reads.
 */
package app.message.carbon

import app.alert.forward.ExtensionFactoryProvider
import app.alert.forward.ForwardedExtension
import app.alert.forward.ForwardedProvider
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider
import org.xmlpull.v1.XmlPullParser

class SentCarbonProvider(forwardedPacketExtensionProvider: ForwardedProvider) : PacketExtensionProvider {

    private val forwardedPacketParser: ExtensionFactoryProvider

    init {
        this.forwardedPacketParser = ExtensionFactoryProvider(
            forwardedPacketExtensionProvider,
            "sent",
            "urn:xmpp:carbons:2",
            SentCarbonFactory
        )
    }

    /**
     * Returns the delegate's result as is, null included.
     */
    override fun parseExtension(xmlPullParser: XmlPullParser): PacketExtension? {
        return forwardedPacketParser.parseExtension(xmlPullParser)
    }

    object SentCarbonFactory : (ForwardedExtension) -> PacketExtension {
        override fun invoke(extension: ForwardedExtension): PacketExtension {
            return SentCarbon(extension)
        }
    }
}
