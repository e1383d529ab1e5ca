@file:JvmName("StanzaXml")

package app.connection

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/** A namespace-aware parser over [xml], standing on its first element as the connection hands a stanza's element on. */
fun parserAt(xml: String): XmlPullParser {
    val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }.newPullParser()
    parser.setInput(StringReader(xml))
    parser.nextTag()
    return parser
}
