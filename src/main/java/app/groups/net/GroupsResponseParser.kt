/*
 * Turns a manage-my-groups query IQ into a MyGroupsResponseIQ by sending each direct child to a
 * handler through parseChildren. Join and leave handlers receive the shared error list and group
 * handlers the group list, and readErrors reuses the same dispatcher for error children.
 */
package app.groups.net

import app.util2.ViewUtils
import app.groups.model.MembershipError
import app.groups.model.MembershipErrorType
import app.util.orElseGet
import com.syvario.uc.service.search.RosterSearchItem
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import unnamed.RosterItemParseTask

class GroupsResponseParser : IQProvider {

    data class Presence(
        val availableMembers: Int,
        val unavailableMembers: Int,
        val totalMembers: Int
    )

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {

        /**
         * Throws unless the parser is on a query start tag in this namespace.
         */
        parser.require(XmlPullParser.START_TAG, "syvario:iq:manage-my-groups", "query")

        val errors = mutableListOf<MembershipError>()
        val groups = mutableListOf<RosterSearchItem>()
        parseChildren(parser,
            *arrayOf(
                "join" to RosterItemParseTask(0, this, errors, parser),
                "leave" to RosterItemParseTask(1, this, errors, parser),
                "group" to RosterItemParseTask(2, this, groups, parser)
            )
        )
        return MyGroupsResponseIQ(groups, errors)
    }

    // Runs the handler matching each child start tag; children without a handler are skipped.
    fun parseChildren(parser: XmlPullParser, vararg actions: Pair<String, () -> Any>) {

        // Stops at the first end tag it meets, which is the parent's only if every handler leaves
        // the parser on its own child's end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            val name = parser.name
            val action = actions
                .firstOrNull { (actionName, _) -> actionName == name }
                ?.second

            action?.invoke().orElseGet { ViewUtils.skipElement(parser) }
        }
    }

    fun readErrors(parser: XmlPullParser): List<MembershipError> {
        val errors = ArrayList<MembershipError>()
        parseChildren(parser,
            *arrayOf("error" to {
                val jid = parser.getAttributeValue(null, "jid")

                val typeName: String = parser.getAttributeValue(null, "reason")
                // Matches on the readable text, not the constant name: reason "Not a direct
                // member" gives NOT_A_MEMBER, and any unknown text gives GENERAL_ERROR.
                val type = MembershipErrorType.values().firstOrNull { it.string == typeName }
                    ?: MembershipErrorType.GENERAL_ERROR

                // With no handlers this skips all nested elements, leaving the parser on the
                // error's end tag.
                parseChildren(parser)
                errors.add(MembershipError(jid, type))
            }))
        return errors
    }

    /**
     * Text "12" gives 12, and empty or non-numeric text gives 0.
     */
    fun readInt(parser: XmlPullParser) = parser.nextText().toIntOrNull() ?: 0
}
