/*
 * Parses a coverage packet extension into a CoverageRequest. parseExtension walks the current
 * element's children up to an end tag. It reads requester and collaborator from their jid and name
 * attributes, reads start-time and end-time as text, and hands any other child to
 * ViewUtils.skipElement. Times default to empty strings. A missing requester or collaborator
 * leaves its lateinit unset, so building the result throws UninitializedPropertyAccessException.
 */
package app.coverage2

import app.util2.ViewUtils
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

class CoverageParser : PacketExtensionProvider {

    override fun parseExtension(parser: XmlPullParser): PacketExtension {
        lateinit var requester: CoverageEntity
        lateinit var collaborator: CoverageEntity
        var startTime = ""
        var endTime = ""

        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and other events between child elements are passed over.
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (val tag = parser.name) {
                "requester" -> requester = parseEntity(parser, tag)
                "collaborator" -> collaborator = parseEntity(parser, tag)
                "start-time" -> startTime = parseText(parser, tag)
                "end-time" -> endTime = parseText(parser, tag)
                else -> ViewUtils.skipElement(parser)
            }
        }

        // Reading an unset lateinit here throws rather than passing a partial request on.
        return CoverageRequest(requester, collaborator, startTime, endTime)
    }

    private fun parseEntity(parser: XmlPullParser, name: String): CoverageEntity {
        parser.require(XmlPullParser.START_TAG, null, name)

        val jid = parser.getAttributeValue(null, "jid")
        val entityName = parser.getAttributeValue(null, "name")

        // Child elements of an entity are skipped; only its attributes are kept.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            ViewUtils.skipElement(parser)
        }

        return CoverageEntity(entityName, jid)
    }

    private fun parseText(parser: XmlPullParser, name: String): String {
        parser.require(XmlPullParser.START_TAG, null, name)

        return StringBuilder().also {
            // depth at the matching end tag equals depth at the start tag, so end tags of nested
            // elements do not stop the loop.
            val startDepth = parser.depth
            do {
                val eventType = parser.next()
                if (eventType != XmlPullParser.END_TAG || parser.depth != startDepth) {
                    // Example: <start-time>09:00</start-time> gives one TEXT event, "09:00", then
                    // the end tag at startDepth breaks out.
                    it.append(parser.text)
                } else {
                    break
                }
            } while (true)
        }.toString()
    }
}
