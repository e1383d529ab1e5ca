/*
 * Reads a conv-search query response into either a list of overview categories or a page of inbox
 * entries. parseIQ walks the query's children with parseChildren and turns each item element into
 * an InboxEntry according to its status and attributes. Recent and past children are handed to
 * RecentHistoryParser, which fills the shared categories list. Archive items are filled by
 * ResultParseTask handlers through Ref holders before the entry type is chosen. Every handler must
 * leave the parser on its element's end tag so the child loop stays in step.
 */
package app.conversation.search

import app.alerts.Alert
import app.util2.ViewUtils
import app.inbox.model.ArchiveContext
import app.inbox.model.ArchiveMember
import app.inbox.model.ArchiveMessage
import app.inbox.model.InboxEntry
import app.inbox.model.OverviewItem
import app.inbox.model.Urgency
import app.util.orElseGet
import kotlin.jvm.internal.Ref
import org.jxmpp.util.XmppDateTime
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import java.io.IOException
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.RecentHistoryParser
import unnamed.ResultParseTask

/**
 * XML parser for inbox search responses.
 */
internal class SearchResponseParser : IQProvider {
    @Throws(XmlPullParserException::class, IOException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {
        parser.require(XmlPullParser.START_TAG, "syvario:iq:conv-search:1.0", "query")

        // A missing or non-"true" more attribute reads as false. A missing page stays null, while
        // a non-numeric one throws.
        val more = parser.getAttributeValue(null, "more").toBoolean()
        val page = parser.getAttributeValue(null, "page")?.toInt()
        val items = mutableListOf<InboxEntry>()
        val categories = mutableListOf<OverviewItem>()

        parser.parseChildren(
                "item" to {
                    parser.require(XmlPullParser.START_TAG, null, "item")

                    when (parser.getAttributeValue(null, "status")) {
                        "inbox" -> {
                            parser.require(XmlPullParser.START_TAG, null, "item")

                            // A missing jid throws a NullPointerException and aborts the whole
                            // parse.
                            val jid = parser.getAttributeValue(null, "jid")!!
                            parser.parseChildren()
                            InboxEntry.InboxItem(jid)
                        }
                        "archive" -> {
                            parser.require(XmlPullParser.START_TAG, null, "item")

                            val type = parser.getAttributeValue(null, "type")!!
                            val jid = parser.getAttributeValue(null, "jid")!!
                            val name = parser.getAttributeValue(null, "name").orEmpty()
                            val dateStamp = XmppDateTime.parseDate(parser.getAttributeValue(null, "stamp"))
                            // The server timestamp is converted to a ZonedDateTime in the device's
                            // default time zone.
                            val timeStamp = org.threeten.bp.ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(dateStamp.time), org.threeten.bp.ZoneId.systemDefault())
                            // The response is upper-cased to match the enum constant name, so
                            // "no_response" gives NO_RESPONSE. An unknown value throws, and a
                            // missing one defaults to NO_RESPONSE.
                            val responseStatus = parser.getAttributeValue(null, "response")?.let {
                                Alert.ResponseStatus.valueOf(it.toUpperCase(Locale.ROOT))
                            } ?: Alert.ResponseStatus.NO_RESPONSE
                            val severity = parser.getAttributeValue(null, "severity")?.let {
                                Alert.Priority.fromLabel(it.toLowerCase(Locale.ROOT))
                            }
                            // These holders let the child handlers store what they parse. Context
                            // and message stay null when their child is absent, while members
                            // starts empty so it is never null.
                            val context = Ref.ObjectRef<ArchiveContext>()
                            val message = Ref.ObjectRef<ArchiveMessage>()
                            val members = Ref.ObjectRef<MutableList<ArchiveMember>>().apply {
                                element = mutableListOf()
                            }

                            parser.parseChildren(
                                    "context" to ResultParseTask(0, this, context, parser),
                                    "message" to ResultParseTask(1, this, message, parser),
                                    "members" to ResultParseTask(2, this, members, parser)
                            )

                            // Order matters: IQProvider severity makes an alert item even when a context
                            // exists, and a context is checked before the 1-1 type.
                            when {
                                severity != null -> InboxEntry.ConversationItem.AlertItem(jid, name, message.element, timeStamp, members.element, context.element, severity, responseStatus)
                                context.element?.isCallLogOnly == false -> InboxEntry.ConversationItem.PLCItem(jid, name, message.element, timeStamp, members.element, context.element)
                                context.element?.isCallLogOnly == true -> InboxEntry.ConversationItem.CallLogOnlyItem(jid, name, message.element, timeStamp, members.element, context.element)
                                // Reached only when there is no severity and no context; the other
                                // party, taken from the item's own jid and name, is added to the
                                // member list.
                                type == "1-1" -> {
                                    members.element.add(ArchiveMember(jid, name))
                                    InboxEntry.ConversationItem.ChatItem(jid, name, message.element, timeStamp, members.element)
                                }
                                else -> InboxEntry.ConversationItem.MUCItem(jid, name, message.element, timeStamp, members.element)
                            }
                        }
                        else -> {
                            // For an unknown status, all children are skipped and nothing is
                            // added.
                            parser.parseChildren()
                            null
                        }
                    }.let {
                        it?.let { items.add(it) }
                        // Returning Unit rather than null keeps parseChildren from skipping an
                        // element whose children were already consumed.
                        Unit
                    }
                },
                "recent" to RecentHistoryParser(0, this, categories, parser),
                "past" to RecentHistoryParser(1, this, categories, parser)
        )

        // Categories take precedence: if any were parsed, the items, page and more flag are
        // dropped. An empty response gives an ItemsResult with no items.
        return when {
            categories.isNotEmpty() -> SearchResult.CategoriesResult(categories)
            else -> SearchResult.ItemsResult(items, page, more)
        }
    }

    /**
     * Runs the handler matching each child start tag; children without a handler,
     * or whose handler returns null, are skipped.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun XmlPullParser.parseChildren(vararg whenChildren: Pair<String, () -> Any?>) {
        // Stops at the first END_TAG, which is the parent's only if each handler consumed its
        // child fully. Text and other events are passed over.
        while (next() != XmlPullParser.END_TAG) {
            if (eventType != XmlPullParser.START_TAG) {
                continue
            }

            // Tags are matched by name only; where names are duplicated, the first pair wins.
            whenChildren.firstOrNull { it.first == name }?.second?.invoke().orElseGet { ViewUtils.skipElement(this) }
        }
    }

    /**
     * Reads one cat element into an OverviewItem carrying the given page. An unrecognised val
     * gives null after its children are skipped, and a missing count stays null. Top-priority is
     * upper-cased to an Urgency constant and throws if none matches.
     */
    fun XmlPullParser.parseCategory(page: Int?): OverviewItem? {
        require(XmlPullParser.START_TAG, null, "cat")

        val category = SearchCategory.fromString(getAttributeValue(null, "val"))
        val count = getAttributeValue(null, "count")?.toInt()
        val topPriority = getAttributeValue(null, "top-priority")?.let {
            Urgency.valueOf(it.toUpperCase(Locale.ROOT))
        }
        parseChildren()
        return category?.let { OverviewItem(it, count, topPriority, page) }
    }
}
