package app.chat.context.query

import app.alert.forward.ExtensionFactoryProvider
import app.alert.forward.ForwardedExtension
import app.alert.forward.ForwardedProvider
import org.xmlpull.v1.XmlPullParser
import y1.c.a.x0.l
import y1.c.a.z0.b_2

/**
 * This class parses `result` elements of the `urn:xmpp:mam:tmp` namespace from the given
 * [XmlPullParser] with [forwardedExtensionParser], wrapping the forwarded packet in a [ForwardedResultElement].
 */
class ForwardedResultProvider(
        forwardedPacketExtensionProvider: ForwardedProvider
) : b_2 {
    override fun a(parser: XmlPullParser): l = forwardedExtensionParser.a(parser)
    private val forwardedExtensionParser =
            ExtensionFactoryProvider(forwardedPacketExtensionProvider,
                    "result",
                    "urn:xmpp:mam:tmp",
                    ForwardedResultFactory)

    private  object ForwardedResultFactory : (ForwardedExtension) -> l {
        override fun invoke(forwardedExtension: ForwardedExtension): l = ForwardedResultElement(
                forwardedExtension)
    }
}
