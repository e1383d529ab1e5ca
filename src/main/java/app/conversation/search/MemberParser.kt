package app.conversation.search

import app.inbox.model.ArchiveMember
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one "member" child of an archived conversation into the member list.
 */
internal class MemberParser(
        private val owner: SearchResponseParser,
        private val members: MutableList<ArchiveMember>,
        private val parser: XmlPullParser
) : () -> Boolean {
    override fun invoke(): Boolean = with(owner) {
        parser.require(XmlPullParser.START_TAG, null, "member")

        // A missing member jid or name is read as an empty string.
        val jid = parser.getAttributeValue(null, "jid").orEmpty()
        val name = parser.getAttributeValue(null, "name").orEmpty()
        parser.parseChildren()
        members.add(ArchiveMember(jid, name))
    }
}
