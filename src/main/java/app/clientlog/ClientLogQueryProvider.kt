/*
 * Parses a client log reply by checking only that the parser is on a query start tag in the client
 * log namespace, then returns a new ClientLogQuery without reading further.
 */
package app.clientlog

import java.io.IOException
import org.jivesoftware.smack.packet.IQ
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Provides input stream IQParser for client log response.
 */
class ClientLogQueryProvider : org.jivesoftware.smack.provider.IQProvider {

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {

        // require throws XmlPullParserException when the event, namespace or tag name differs.
        parser.require(XmlPullParser.START_TAG, "syvario:iq:client-log", "query")

        return ClientLogQuery()
    }
}
