package app.device

import org.xmlpull.v1.XmlPullParser

/**
 * Device-side helpers; here the XML reading the IQ parsers share.
 */
object ViewUtils {
    /**
     * Skips the element the parser sits on, its children included; the parser is left on the
     * element's end tag. Throws when the parser is not on a start tag.
     */
    fun skip(parser: XmlPullParser) {
        check(parser.eventType == XmlPullParser.START_TAG)
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
