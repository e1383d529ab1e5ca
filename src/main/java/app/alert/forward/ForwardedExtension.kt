package app.alert.forward

import y1.c.a.x0.h
import y1.c.a.x0.l
import y1.c.b.l.b_2

/**
 * Wrapper for stanza extension
 */
class ForwardedExtension(val message: h?, val delay: b_2?) : l {
    override fun a(): String {
        return "forwarded"
    }

    override fun b(): String {
        return "urn:xmpp:forward:0"
    }

    override fun c(): String {
        val xml = StringBuilder()
        // Serialises delay before message, wrapped in a forwarded element; each part is skipped
        // when null.
        xml.append("<").append("forwarded").append(" xmlns='").append("urn:xmpp:forward:0").append("'>")

        delay?.let { delay ->
            xml.append(delay.c())
        }

        message?.let { message ->
            xml.append(message.f())
        }

        xml.append("</").append("forwarded").append(">")
        return xml.toString()
    }
}
