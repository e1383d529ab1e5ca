package app.query.xml

import app.engage.query.SyncRecord
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the service config's `presence` element: one child a presence the user can pick, its
 * `mode` (away, dnd, ...) and `duration` in minutes as attributes, its text as its label.
 */
class PresencesTagProvider {

    fun parsePresences(parser: XmlPullParser): Collection<SyncRecord> {
        val presences = ArrayList<SyncRecord>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val mode = parser.getAttributeValue(null, "mode")
            val duration = parser.getAttributeValue(null, "duration")?.toLongOrNull() ?: 0L
            presences.add(SyncRecord(mode, parser.nextText(), duration))
        }
        return presences
    }
}
