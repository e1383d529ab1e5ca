package app.query.xml

import app.engage.query.HelpTag
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the service config's `help-address` element: its text is the help page's address.
 */
class PlaceholderContextE {

    fun parseHelpTag(parser: XmlPullParser): HelpTag = HelpTag(parser.nextText().trim().ifEmpty { null })
}
