/*
 * Parses the coverage reply. It walks the events after the coverage start tag and passes a shared
 * holder to ParseCoverageJid, which stores the coverage-jid text. Other start tags go to
 * SkipCoverageElement. The response IQ is then built from the holder.
 */
package app.coverage3

import app.util.orElseGet
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

/**
 * Парсер для coverage
 */
class CoverageResponseParser : IQProvider {
    override fun parseIQ(parser: XmlPullParser): IQ {
        parser.require(XmlPullParser.START_TAG, "syvario:iq:1on1coverage:1.0", "coverage")
        /**
         * coverage-jid является обязательным полем ответа. В случае его отсутствия тип ответа Error.
         * */
        val jidHolder = Ref.ObjectRef<String>()
        // Starting from an empty string lets a missing coverage-jid give ERROR without any null
        // checks.
        jidHolder.element = ""
        val parseJid = ParseCoverageJid(parser, jidHolder)
        do {
            val event = parser.next()
            if (event != XmlPullParser.START_TAG) {
                continue
            }
            orElseGet(
                parser.takeIf { parser.name == "coverage-jid" }?.let {
                    parseJid()
                },
                SkipCoverageElement(parser)
            )
        } while (event != XmlPullParser.END_TAG)
        // For example, with no coverage-jid child, or an empty one, the holder stays "" and the
        // type is ERROR.
        val type = if (jidHolder.element.isNotEmpty()) IQ.Type.RESULT else IQ.Type.ERROR
        return CoverageForwardingResponseIQ(type, jidHolder.element)
    }
}
