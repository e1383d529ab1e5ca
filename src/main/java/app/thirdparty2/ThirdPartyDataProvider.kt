package app.thirdparty2

import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class ThirdPartyDataProvider : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {
        var url = ""

        // Fails unless the parser sits on a start tag (event 2) for "data" in the third-party
        // namespace.
        parser.require(2, "vcra:xmpp:3rdparty:0", "data")

        var eventType: Int

        // Reads events until the first end tag (3); each non-start event's text overwrites url, so
        // only the last text chunk is kept and an empty element yields "".
        do {
            eventType = parser.next()
            if(eventType != 3) {
                eventType = parser.eventType
                if(eventType != 2) {
                    url = parser.text
                }
            }
        } while(eventType != 3)

        return ThirdPartyData(url)
    }

}
