package app.signaling.externalcall

import app.alert.parse.ResultParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import y1.c.a.x0.g
import y1.c.a.z0.a

class VoicemailIqProvider : a {

    private val statusParser = ResultParser()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun b(parser: XmlPullParser): g {
        // Fails with XmlPullParserException unless positioned on the voicemail start tag in the
        // external-call namespace.
        parser.require(XmlPullParser.START_TAG, VoicemailIq.NAMESPACE, VoicemailIq.ELEMENT)

        val data = parser.nextText()

        // The element text is parsed as the status of the voicemail request.
        return VoicemailResult(statusParser.parse(data))
    }
}
