package app.alert.forward

import app.device.util.ViewUtils
import org.xmlpull.v1.XmlPullParser
import y1.c.a.x0.l
import y1.c.a.z0.b_2

/**
 * Reads the forwarded extension inside the given element and builds an extension from it
 */
class ExtensionFactoryProvider : b_2 {
    val elementName: String
    val namespace: String
    val provider: ForwardedProvider
    val createExtension: (ForwardedExtension) -> l

    constructor(forwardedPacketExtensionProvider: ForwardedProvider, elementName: String, namespace: String, createExtension: (ForwardedExtension) -> l) {
        this.elementName = elementName
        this.namespace = namespace
        this.createExtension = createExtension
        this.provider = forwardedPacketExtensionProvider
    }

    /**
     * Returns null unless positioned on the start tag of the configured element and namespace.
     */
    override fun a(parser: XmlPullParser): l? {
        if (parser.namespace != this.namespace
            || parser.name != elementName
            || parser.eventType != XmlPullParser.START_TAG) {

            return null
        }

        var finish = false
        var forwardExtension: ForwardedExtension? = null

        while (!finish) {
            // The first end tag seen closes the wrapper, because children are consumed in full by
            // the forwarded provider or skipped.
            if (parser.next() == XmlPullParser.END_TAG) {
                finish = true
            } else if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "forwarded" -> {
                        forwardExtension = provider.a(parser) as ForwardedExtension
                    }

                    else -> ViewUtils.skipElement(parser)
                }
            }
        }

        // Returns null when no forwarded child was present; otherwise the factory builds the final
        // extension.
        return forwardExtension?.let { forwardExtension ->
            createExtension.invoke(forwardExtension)
        }
    }
}
