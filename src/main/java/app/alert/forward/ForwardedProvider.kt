package app.alert.forward

import app.device.util.ViewUtils
import java.text.ParseException
import java.util.Date
import org.xmlpull.v1.XmlPullParser
import y1.c.a.e1.o
import y1.c.a.x0.h
import y1.c.a.x0.l
import y1.c.a.z0.b_2
import y1.c.b.l.c

/**
 * Provider for forwarded stanzas (urn:xmpp:forward:0)
 */
class ForwardedProvider : b_2 {
    /**
     * Expects to be positioned on the forwarded start tag; anything else gives null without
     * consuming input.
     */
    override fun a(parser: XmlPullParser): l? {
        if (parser.namespace != "urn:xmpp:forward:0"
            || parser.name != "forwarded"
            || parser.eventType != XmlPullParser.START_TAG) {
            return null
        }

        var message: h? = null
        var delay: y1.c.b.l.b_2? = null

        var finish = false

        while (!finish) {
            // Stops at the first end tag, which is the forwarded close because message is parsed
            // whole and other children are skipped whole.
            if (parser.next() == XmlPullParser.END_TAG) {
                finish = true
            } else if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "message" -> {
                        message = q1.a.h.k.a.T(parser) as h
                    }

                    "delay" -> {
                        val dateString = parser.getAttributeValue("", "stamp")
                        // An unparseable stamp becomes the epoch time, so the forwarded content is
                        // kept instead of failing.
                        val date: Date = try {
                            o.k(dateString)
                        } catch (ex: ParseException) {
                            Date(0)
                        }

                        val delayInformation = c(date)
                        delayInformation.b_4 = parser.getAttributeValue("", "from")
                        // Empty delay text is stored as null rather than as an empty reason.
                        delayInformation.c = parser.nextText().let { if ("" == it) null else it }
                        delay = y1.c.b.l.b_2(delayInformation)
                    }

                    else -> ViewUtils.skipElement(parser)
                }
            }
        }

        return ForwardedExtension(message, delay)
    }
}
