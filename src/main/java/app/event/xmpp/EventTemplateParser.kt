/*
 * Turns an event-templates IQ reply into an EventTemplateResponse holding one EventTemplate per
 * template child. parseIQ walks the children. It reads simple fields as text and hands group
 * entries to parseGroup and editable texts to parseEditableText. Each helper leaves the parser on
 * the END_TAG of the element it consumed, so the enclosing loop's next() moves on to the following
 * sibling. Unknown elements at any depth are skipped whole.
 */
package app.event.xmpp

import app.util2.ViewUtils
import app.event.model.Category
import app.event.model.DeliveryType
import app.event.model.EditableString
import app.event.model.EventTemplate
import app.event.model.Group
import app.event.model.Label
import app.event.model.Priority
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class EventTemplateParser : IQProvider {

    /**
     * Reads the editable attribute with no namespace first, then the element text. A missing
     * attribute means false, and the value is matched to true case-insensitively. For example, a
     * subject with editable TRUE and text Hi gives EditableString(true, "Hi").
     */
    fun XmlPullParser.parseEditableText(): EditableString = EditableString(this
        .getAttributeValue("", "editable")?.toBoolean() ?: false, nextText())

    override fun parseIQ(parser: XmlPullParser): IQ {
        // Throws XmlPullParserException unless the parser sits on the start tag of event-templates
        // in this namespace.
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:template:0", "event-templates")

        val templates = mutableListOf<EventTemplate>()

        // Ends at the root's END_TAG. Nested end tags never reach this loop because each branch
        // consumes its element fully.
        while (parser.next() != XmlPullParser.END_TAG) if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
            "template" -> {
                // Category, priority, name, delivery type and subject must each appear in the
                // template, or building the EventTemplate below throws
                // UninitializedPropertyAccessException. The other fields default to null or to
                // empty lists.
                lateinit var category: Category
                lateinit var priority: Priority
                lateinit var name: String
                lateinit var deliveryType: DeliveryType
                var to: Group? = null
                var toLabel: String? = null
                lateinit var subject: EditableString
                var message: EditableString? = null
                var confirmationText: String? = null
                var groups: MutableList<Group> = mutableListOf()
                var labels: MutableList<Label> = mutableListOf()

                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        continue
                    }

                    // Unmatched category or priority text makes !! throw and aborts the whole
                    // parse, while an unrecognised delivery type falls back to UNKNOWN. A repeated
                    // field overwrites the earlier value.
                    when (parser.name) {
                        "category" -> category = Category.fromValue(parser.nextText())!!
                        "priority" -> priority = Priority.fromValue(parser.nextText())!!
                        "name" -> name = parser.nextText()
                        "delivery-type" -> deliveryType = DeliveryType.fromValue(parser.nextText())
                            ?: DeliveryType.UNKNOWN
                        "to" -> to = parser.parseGroup()
                        "to-label" -> toLabel = parser.nextText()
                        "subject" -> subject = parser.parseEditableText()
                        "message" -> message = parser.parseEditableText()
                        "confirmation-text" -> confirmationText = parser.nextText()
                        "groups" -> {
                            // A second groups element replaces the list from the first rather than
                            // extending it, and labels behave the same way below.
                            groups = mutableListOf()
                            while (parser.next() != XmlPullParser.END_TAG) if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                                "group" -> groups.add(parser.parseGroup())
                                else -> ViewUtils.skipElement(parser)
                            }
                        }
                        "labels" -> {
                            // Each label takes its text as the key and leaves the value null.
                            labels = mutableListOf()
                            while (parser.next() != XmlPullParser.END_TAG) if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                                "label" -> labels.add(Label(parser.nextText()))
                                else -> ViewUtils.skipElement(parser)
                            }
                        }
                        else -> {
                            ViewUtils.skipElement(parser)
                        }
                    }
                }

                // The parser always sets actions to null.
                templates.add(EventTemplate(
                    category = category,
                    priority = priority,
                    name = name,
                    deliveryType = deliveryType,
                    subject = subject,
                    message = message,
                    confirmationText = confirmationText,
                    toLabel = toLabel,
                    toGroup = to,
                    groups = groups,
                    labels = labels,
                    actions = null))
            }
            else -> {
                // Children of the root other than template are skipped together with their
                // subtree.
                ViewUtils.skipElement(parser)
            }
        }

        // A reply with no template children still yields a response, holding an empty list.
        return EventTemplateResponse(templates)
    }

    /**
     * Expects the parser on the start tag of a group-like element such as to or group. It reads
     * uid, name and facility-name until the matching end tag, skipping any unknown children. If
     * one of the three is missing, building the Group throws on return.
     */
    fun XmlPullParser.parseGroup(): Group {
        lateinit var uid: String
        lateinit var name: String
        lateinit var facilityName: String

        while (this.next() != XmlPullParser.END_TAG) if (this.eventType == XmlPullParser.START_TAG) when (this.name) {
            "uid" -> uid = this.nextText()
            "name" -> name = this.nextText()
            "facility-name" -> facilityName = this.nextText()
            else -> ViewUtils.skipElement(this)
        }

        return Group(uid,
                     name,
                     facilityName)
    }
}
