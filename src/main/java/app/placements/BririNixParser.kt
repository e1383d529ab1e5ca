/*
 * Parses an event-templates IQ in the vcra:xmpp:template:2 namespace into a PlacementsResponseIQ
 * holding one EventTemplate per template element. Every nesting level uses the same pull loop:
 * advance until an END_TAG, ignore text and other events, handle known child tags, and pass
 * unknown ones to ViewUtils.skipElement. parseEditableText reads a subject or message, and
 * parseRecipient reads a to or group recipient. Each of them leaves the parser on the end tag of
 * the element it started on, so the caller's loop carries on from there.
 */
package app.placements

import app.util2.ViewUtils
import app.event.model.Action
import app.event.model.Category
import app.event.model.DeliveryType
import app.event.model.EditableString
import app.event.model.EventTemplate
import app.event.model.Group
import app.event.model.Label
import app.event.model.Priority
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import java.io.IOException

class BririNixParser : IQProvider {
    /**
     * Starts on the event-templates start tag and returns once the loop reaches that element's end
     * tag.
     */
    override fun parseIQ(parser: XmlPullParser): IQ {
        //open element tag
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:template:2", "event-templates")
        val bririNix = arrayListOf<EventTemplate>()

        // Each loop stops at the first END_TAG it meets. This works only because every handled or
        // skipped child is read through its own end tag, so the END_TAG reached belongs to the
        // parent.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG){
                continue
            }
            when(parser.name){
                "template" -> {
                    // These are required. If category, priority, name, delivery-type or subject is
                    // missing, building EventTemplate below throws
                    // UninitializedPropertyAccessException.
                    lateinit var category: Category
                    lateinit var priority: Priority
                    lateinit var name: String
                    lateinit var deliveryType: DeliveryType
                    lateinit var subject: EditableString
                    // Optional values stay null, or an empty list, when their elements are absent.
                    var message: EditableString? = null
                    var confirmationText: String? = null
                    var toLabel: String? = null
                    var to: Group? = null
                    var groups: MutableList<Group> = mutableListOf()
                    var labels: MutableList<Label> = mutableListOf()
                    var action: Action? = null

                    while (parser.next() != XmlPullParser.END_TAG) {
                        if(parser.eventType != XmlPullParser.START_TAG){
                            continue
                        }

                        // category and priority use !!, so an unknown value throws
                        // NullPointerException, while an unknown delivery-type falls back to
                        // DeliveryType.UNKNOWN.
                        when(parser.name){
                            "category" -> category = Category.fromValue(parser.nextText())!!
                            "priority" -> priority = Priority.fromValue(parser.nextText())!!
                            "name" -> name = parser.nextText()
                            "delivery-type" -> deliveryType = DeliveryType.fromValue(parser.nextText()) ?: DeliveryType.UNKNOWN
                            "subject" -> subject = parseEditableText(parser = parser)
                            "message" -> message = parseEditableText(parser = parser)
                            "confirmation-text" -> confirmationText = parser.nextText()
                            "to" -> to = parseRecipient(parser = parser)
                            "to-label" -> toLabel = parser.nextText()
                            "groups" -> {
                                // A repeated groups element, like a repeated labels element below,
                                // replaces the earlier list instead of adding to it.
                                groups = mutableListOf()
                                while(parser.next() != XmlPullParser.END_TAG){
                                    if(parser.eventType != XmlPullParser.START_TAG){
                                        continue
                                    }

                                    when(parser.name){
                                        "group" -> groups.add(parseRecipient(parser))
                                        else -> ViewUtils.skipElement(parser)
                                    }
                                }
                            }
                            "labels" -> {
                                labels = mutableListOf()
                                while(parser.next() != XmlPullParser.END_TAG){
                                    if(parser.eventType != XmlPullParser.START_TAG){
                                        continue
                                    }

                                    when(parser.name){
                                        "label" -> labels.add(Label(parser.nextText()))
                                        else -> ViewUtils.skipElement(parser)
                                    }
                                }
                            }
                            "action" -> {
                                // label and icon must appear inside action. If a template has
                                // several action elements, only the last one is kept, because each
                                // overwrites action.
                                lateinit var label: String
                                lateinit var icon: String
                                // This priority shadows the template-level priority only inside
                                // this block, and defaults to 0 when absent.
                                var priority: Int = 0
                                var placements: List<Placement> = emptyList()
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if(parser.eventType != XmlPullParser.START_TAG){
                                        continue
                                    }

                                    // A non-numeric action priority makes toInt throw
                                    // NumberFormatException.
                                    when(parser.name){
                                        "label" -> label = parser.nextText()
                                        "icon" -> icon = parser.nextText()
                                        "placements" -> {
                                            val list = mutableListOf<Placement>()
                                            // placements refers to the same list that is filled
                                            // below, so the later adds show up in it.
                                            placements = list
                                            while (parser.next() != XmlPullParser.END_TAG) {
                                                if(parser.eventType != XmlPullParser.START_TAG){
                                                    continue
                                                }
                                                when (parser.name) {
                                                    "placement" -> {
                                                        val placement = parser.nextText()
                                                        // fromValue compares the exact text, so "home"
                                                        // instead of "Home" yields null and !! throws
                                                        // NullPointerException.
                                                        val mappedPlacement = Placement.fromValue(placement)!!
                                                        list.add(mappedPlacement)
                                                    }
                                                    else -> ViewUtils.skipElement(parser)
                                                }
                                            }
                                        }
                                        "priority" -> priority = parser.nextText().toInt()
                                        else -> ViewUtils.skipElement(parser)
                                    }
                                }
                                action = Action(
                                    label = label,
                                    icon = icon,
                                    priority = priority,
                                    placements = placements
                                )
                            }
                            else -> ViewUtils.skipElement(parser)
                        }

                    }
                    // Added once the template's end tag is reached. actions takes the single
                    // Action, or null when the template has none.
                    bririNix.add(
                        EventTemplate(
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
                            actions = action
                        )
                    )
                }
                else -> ViewUtils.skipElement(parser)
            }
        }
        // Templates stay in document order, and an element with no template children gives an
        // empty list.
        return PlacementsResponseIQ(bririNix = bririNix)
    }

    /**
     * The editable attribute is read before nextText, while the parser still sits on the start
     * tag. toBoolean ignores case, so "TRUE" gives true, while "yes" or a missing attribute gives
     * false.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseEditableText(parser: XmlPullParser): EditableString {
        return EditableString(
            editable = parser.getAttributeValue("", "editable")?.toBoolean() ?: false,
            text = parser.nextText(),
        )
    }

    /**
     * Called on a to or group start tag. uid, name and facility-name are all required, so a
     * missing one throws when Group is built.
     */
    fun parseRecipient(parser: XmlPullParser): Group {
        lateinit var uid: String
        lateinit var name: String
        lateinit var facilityName: String
        while (parser.next() != XmlPullParser.END_TAG) {
            if(parser.eventType != XmlPullParser.START_TAG){
                continue
            }

            when(parser.name){
                "uid" -> uid = parser.nextText()
                "name" -> name = parser.nextText()
                "facility-name" -> facilityName = parser.nextText()
                else -> ViewUtils.skipElement(parser)
            }
        }
        return Group(
            uid = uid,
            name = name,
            facilityName = facilityName,
        )
    }
}
