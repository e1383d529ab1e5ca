/*
 * Turns a `tones` element into a TonesTag by reading up to nine named child elements, each of
 * which holds a `sound` child. parseToneTag walks the children and hands each known one to
 * parseSound. parseSound reads the sound text and stops on that child's end tag, so the outer loop
 * can go on to the next sibling.
 */
package app.query.xml

import app.util2.ViewUtils
import app.engage.query.Tone
import app.engage.query.TonesTag
import org.xmlpull.v1.XmlPullParser

class SoundParser {

    /** Parses a `tones` element; tones that are absent stay empty. */
    fun parseToneTag(parser: XmlPullParser): TonesTag {
        parser.require(XmlPullParser.START_TAG, null, "tones")

        var newMessage = Tone("")
        var missedCall = Tone("")
        var incomingCall = Tone("")
        var incomingUrgentCall = Tone("")
        var acknowledgementRequiredMessage = Tone("")
        var page = Tone("")
        var deliveryTimeout = Tone("")
        var responseTimeout = Tone("")
        var failedCall = Tone("")

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "response_timeout" -> responseTimeout = parseSound(parser)
                "incoming_call" -> incomingCall = parseSound(parser)
                "page" -> page = parseSound(parser)
                "new_message" -> newMessage = parseSound(parser)
                "delivery_timeout" -> deliveryTimeout = parseSound(parser)
                "failed_call" -> failedCall = parseSound(parser)
                "incoming_urgent_call" -> incomingUrgentCall = parseSound(parser)
                "acknowledgement_required_message" -> acknowledgementRequiredMessage = parseSound(parser)
                "missed_call" -> missedCall = parseSound(parser)
                else -> ViewUtils.skipElement(parser)
            }
        }

        // Arguments are positional, and their order differs from the declaration order above, so
        // any change to TonesTag's parameter order must be mirrored here.
        return TonesTag(
                newMessage,
                incomingCall,
                incomingUrgentCall,
                missedCall,
                acknowledgementRequiredMessage,
                page,
                deliveryTimeout,
                responseTimeout,
                failedCall
        )
    }

    /**
     * Reads the element the parser is on and keeps the text of its last `sound` child, or an empty
     * name if there is none. It returns with the parser on this element's end tag.
     */
    fun parseSound(parser: XmlPullParser): Tone {
        var sound = ""

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "sound" -> sound = parser.nextText()
                else -> ViewUtils.skipElement(parser)
            }
        }

        return Tone(
                soundName = sound
        )
    }
}
