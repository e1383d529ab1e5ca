package app.device

import org.xmlpull.v1.XmlPullParser

/**
 * Skips the element the parser is on, children included, and stops on its end tag. The parser
 * must be on a start tag.
 */
fun XmlPullParser.skip() {
    check(eventType == XmlPullParser.START_TAG)
    var depth = 1
    while (depth != 0) {
        when (next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
    }
}
