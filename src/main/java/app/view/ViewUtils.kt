package app.view

import org.xmlpull.v1.XmlPullParser

/**
 * XML and name helpers for the call log parser.
 */
object ViewUtils {
    /**
     * Reads the text of the element the parser sits on and moves to its end tag; an element
     * without text gives "".
     */
    fun readText(parser: XmlPullParser): String {
        return if (parser.next() == XmlPullParser.TEXT) {
            val text = parser.text
            parser.nextTag()
            text
        } else {
            ""
        }
    }

    /**
     * A person's name followed by the post-nominal letters ("Ann Lee, MD"); the name alone when
     * there are none.
     */
    fun human_name(name: String?, postNominal: String?): String? = when {
        name.isNullOrBlank() -> null
        postNominal.isNullOrBlank() -> name
        else -> "$name, $postNominal"
    }

    /** Skips the element the parser sits on, its children included. */
    fun skip(parser: XmlPullParser) = app.util2.ViewUtils.skipElement(parser)
}
