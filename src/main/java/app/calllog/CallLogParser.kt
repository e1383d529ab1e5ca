/*
 * Turns a call-log XMPP packet extension into a CallLogPacket while reading from a pull parser.
 * The root's id attribute and the type, priority, group, from and to child elements fill local
 * variables. These are then merged into one CallLogTag. The tag is first built from the id and
 * call type through zipTwoAndMap, then copied with the optional fields. Unrecognised child
 * elements are skipped.
 */
package app.calllog

import app.util.zipTwoAndMap
import app.view.ViewUtils
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

/**
 * Turns a call-log element into a CallLogPacket, or null when the element is not one or lacks what
 * the tag needs.
 */
class CallLogParser : PacketExtensionProvider {

    /**
     * Returns null unless positioned on a call-log start tag in the syvario:call:log namespace.
     */
    override fun parseExtension(parser: XmlPullParser): PacketExtension? {
        // All three checks must pass. A call-log element in another namespace, or a parser not on
        // a start tag, yields null.
        return if (
            parser.namespace != "syvario:call:log"
            || parser.name != "call-log"
            || parser.eventType != XmlPullParser.START_TAG
        ) {
            null
        } else {
            // Each field stays null when its child element or attribute is absent, and the copy
            // below carries those nulls into the tag.
            var priority: CallLogTag.Priority? = null
            var from: String? = null
            var fromName: String? = null
            var fromPostNominal: String? = null
            var to: String? = null
            var toName: String? = null
            var toPostNominal: String? = null
            var callType: CallLogTag.CallType? = null
            var id: String? = null
            var group: String? = null

            // Only the root's id attribute is read here; any other attribute on call-log is
            // ignored.
            for (i in 0 until parser.attributeCount) when (parser.getAttributeName(i)) {
                "id" -> id = parser.getAttributeValue(i)
            }

            // Ends at the first END_TAG that next() returns. Each child branch must leave the
            // parser past its own element for this to be the call-log end tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "type" -> callType = (ViewUtils.readText(parser)).let {
                            // Any text outside the listed values maps to UNKNOWN rather than
                            // failing, so an unrecognised type still gives a tag.
                            when (it) {
                                "broadcast" -> CallLogTag.CallType.BROADCAST
                                "completed" -> CallLogTag.CallType.COMPLETED
                                "failed" -> CallLogTag.CallType.FAILED
                                "voicemail" -> CallLogTag.CallType.VOICE_MAIL
                                "page" -> CallLogTag.CallType.PAGE
                                "declined" -> CallLogTag.CallType.DECLINED
                                "broadcast_panic" -> CallLogTag.CallType.BROADCAST_PANIC
                                else -> CallLogTag.CallType.UNKNOWN
                            }
                        }

                        "priority" -> priority =
                            try {
                                // The text is upper-cased before matching, so "urgent" gives
                                // URGENT. A value that is not a Priority name throws
                                // IllegalArgumentException.
                                CallLogTag.Priority.valueOf(ViewUtils.readText(parser).uppercase())
                            } catch (e: IllegalArgumentException) {
                                // An unknown priority is dropped to null instead of failing the
                                // whole packet.
                                null
                            }
                        "group" -> group = ViewUtils.readText(parser)
                        "from" -> {
                            // Attributes are read before readText because XmlPullParser exposes
                            // them only while positioned on the start tag.
                            for (i in 0 until parser.attributeCount) when (parser.getAttributeName(i)) {
                                "post_nominal" -> fromPostNominal = parser.getAttributeValue(i)
                                "name" -> fromName = parser.getAttributeValue(i)
                            }
                            if (!fromPostNominal.isNullOrEmpty()) {
                                ViewUtils.human_name(fromName, fromPostNominal)
                            }
                            // The element's text becomes the address; name and post-nominal stay
                            // separate tag fields.
                            from = ViewUtils.readText(parser)
                        }
                        "to" -> {
                            // Same handling as from: attributes first, while still on the start
                            // tag, then the text.
                            for (i in 0 until parser.attributeCount) when (parser.getAttributeName(i)) {
                                "post_nominal" -> toPostNominal = parser.getAttributeValue(i)
                                "name" -> toName = parser.getAttributeValue(i)
                            }
                            if (!toPostNominal.isNullOrEmpty()) {
                                ViewUtils.human_name(toName, toPostNominal)
                            }
                            to = ViewUtils.readText(parser)
                        }
                        else -> ViewUtils.skip(parser)
                    }
                }
            }

            /* id, type */
            zipTwoAndMap(id, callType, ::CallLogTag)?.let {
                // The optional fields are applied through copy, so id and type come only from the
                // zipped tag.
                CallLogPacket(
                    it.copy(
                        priority = priority,
                        from = from,
                        to = to,
                        fromName = fromName,
                        fromPostNominal = fromPostNominal,
                        toName = toName,
                        toPostNominal = toPostNominal,
                        group = group
                    )
                )
            }
        }
    }
}
