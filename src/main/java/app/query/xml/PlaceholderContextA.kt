package app.query.xml

import app.engage.query.AllowableParticipantsTag
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the service config's `allowable_participants` element: its text is the most participants
 * a conversation may have (0 when it is not a number).
 */
class PlaceholderContextA {

    fun parseAllowableParticipantsTag(parser: XmlPullParser): AllowableParticipantsTag =
            AllowableParticipantsTag(parser.nextText().trim().toIntOrNull() ?: 0)
}
