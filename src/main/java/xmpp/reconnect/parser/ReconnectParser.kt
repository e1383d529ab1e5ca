package xmpp.reconnect.parser

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser
import xmpp.reconnect.model.QueryResult

/** An IQ provider that reads a `query` element; Smack hands it the parser on that element's start tag. */
interface ReconnectParser : IQProvider {
    fun parseQuery(parser: XmlPullParser): QueryResult

    override fun parseIQ(parser: XmlPullParser): IQ = parseQuery(parser)
}
