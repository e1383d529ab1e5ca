package app.signaling.externalcall

import app.alert.parse.ResultParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import y1.c.a.x0.g
import y1.c.a.z0.a

class CallIqProvider : a {

    private val statusParser = ResultParser()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun b(parser: XmlPullParser): g {
        // Fails with XmlPullParserException unless the parser sits on the start tag of the call
        // element in the external-call namespace.
        parser.require(XmlPullParser.START_TAG, CallIq.NAMESPACE, CallIq.ELEMENT)

        val data = parser.nextText()

        // The element's whole text is handed to ResultParser as the call status.
        return CallResult(statusParser.parse(data))
    }
}
