/*
 * Parses the reply to a voicemail IQ. The parser must be on the voicemail start tag in
 * VoicemailIq's namespace, or require throws. The element's text goes through ResultParser into a
 * VoicemailResult.
 */
package app.signaling.externalcall

import app.alert.parse.ResultParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class VoicemailIqProvider : IQProvider {

    private val statusParser = ResultParser()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {
        parser.require(XmlPullParser.START_TAG, VoicemailIq.NAMESPACE, VoicemailIq.ELEMENT)

        val data = parser.nextText()

        return VoicemailResult(statusParser.parse(data))
    }
}
