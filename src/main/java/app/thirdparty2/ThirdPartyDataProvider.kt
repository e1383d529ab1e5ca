package app.thirdparty2

import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class ThirdPartyDataProvider : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {
        var url = ""

        // Fails unless the parser sits on a start tag for "data" in the third-party
        // namespace.
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:3rdparty:0", "data")

        var eventType: Int

        // Reads events until the first end tag; each non-start event's text overwrites url, so
        // only the last text chunk is kept and an empty element yields "".
        do {
            eventType = parser.next()
            if(eventType != XmlPullParser.END_TAG) {
                eventType = parser.eventType
                if(eventType != XmlPullParser.START_TAG) {
                    url = parser.text
                }
            }
        } while(eventType != XmlPullParser.END_TAG)

        return ThirdPartyData(url)
    }

}
