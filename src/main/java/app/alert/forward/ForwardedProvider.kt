/*
 * Parses a forwarded element into a ForwardedExtension whose inner message and delay are each null
 * when absent. It returns null unless the parser sits on the forwarded start tag in
 * urn:xmpp:forward:0. Otherwise it reads children until the first end tag: the message through
 * Smack's message parser, the delay from its attributes and text, and anything else through a skip
 * helper.
 */
package app.alert.forward

import app.util2.ViewUtils
import java.text.ParseException
import java.util.Date
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider
import org.jivesoftware.smack.util.PacketParserUtils
import org.jxmpp.util.XmppDateTime
import org.jivesoftware.smackx.packet.DelayInfo
import org.jivesoftware.smackx.packet.DelayInformation

/**
 * Provider for forwarded stanzas (urn:xmpp:forward:0)
 */
class ForwardedProvider : PacketExtensionProvider {
    override fun parseExtension(parser: XmlPullParser): PacketExtension? {
        if (parser.namespace != "urn:xmpp:forward:0"
            || parser.name != "forwarded"
            || parser.eventType != XmlPullParser.START_TAG) {
            return null
        }

        var message: Message? = null
        var delay: DelayInfo? = null

        var finish = false

        while (!finish) {
            if (parser.next() == XmlPullParser.END_TAG) {
                finish = true
            } else if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "message" -> {
                        message = PacketParserUtils.parseMessage(parser) as Message
                    }

                    "delay" -> {
                        val dateString = parser.getAttributeValue("", "stamp")
                        val date: Date = try {
                            XmppDateTime.parseDate(dateString)
                        } catch (ex: ParseException) {
                            // An unparseable stamp falls back to the epoch, Date(0), rather than
                            // failing the whole element.
                            Date(0)
                        }

                        val delayInformation = DelayInformation(date)
                        delayInformation.from = parser.getAttributeValue("", "from")
                        // nextText leaves the parser on the delay end tag, so the loop's next()
                        // moves past it instead of taking it for the forwarded end; empty text
                        // becomes a null reason.
                        delayInformation.reason = parser.nextText().let { if ("" == it) null else it }
                        delay = DelayInfo(delayInformation)
                    }

                    else -> ViewUtils.skipElement(parser)
                }
            }
        }

        return ForwardedExtension(message, delay)
    }
}
