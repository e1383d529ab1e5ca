/*
 * Reads a CAP alert element from an XML pull parser into a CapAlert, starting just after the alert
 * start tag and stopping at the alert end tag in the CAP namespace. Top-level children either fill
 * the alert or have their text consumed and dropped. An info child is read by a nested loop into a
 * CapInfo, and each parameter inside it by a third loop into the info's key-to-values map. Each
 * nested loop ends on the first end tag that bears its own element name.
 */
package app.alert.cap2

import org.xmlpull.v1.XmlPullParser
import org.jxmpp.util.XmppDateTime
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

class CapAlertParser : PacketExtensionProvider {

    override fun parseExtension(parser: XmlPullParser): PacketExtension {
        val alert = CapAlert()
        var alertDone = false
        while (!alertDone) {
            val eventType = parser.next()

            if (eventType == XmlPullParser.START_TAG) {
                // sent-ms always overwrites the date, while sent only fills it when it is still
                // empty, so when both appear sent-ms wins in either order.
                when (parser.name) {
                    "identifier" -> alert.identifier = parser.nextText()
                    "sender" -> parser.nextText()        // Intentional
                    "sent" -> if (alert.sent == null) alert.sent = XmppDateTime.parseDate(parser.nextText())
                    "sent-ms" -> alert.sent = XmppDateTime.parseDate(parser.nextText())
                    "status" -> parser.nextText()
                    "msgType" -> parser.nextText()       // Intentional
                    "source" -> parser.nextText()
                    "scope" -> parser.nextText()
                    "restriction" -> parser.nextText()
                    "addresses" -> parser.nextText()
                    "code" -> parser.nextText()           // Intentional
                    "note" -> parser.nextText()          // Intentional
                    "references" -> parser.nextText()    // Intentional
                    "incidents" -> parser.nextText()
                    "info" -> {
                        val info = CapInfo()
                        var infoDone = false

                        // Children with an empty branch, such as urgency or area, leave their text
                        // unread, so this loop steps over that text and any tags inside them one
                        // event at a time.
                        while (!infoDone) {
                            val eventType = parser.next()
                            if (eventType == XmlPullParser.START_TAG) {
                                when (parser.name) {
                                    "category" -> info.category = parser.nextText()
                                    "event" -> info.event = parser.nextText()
                                    "urgency"    //  Intentional
                                    -> {}
                                    "certainty" //  Intentional
                                    -> {}
                                    "severity" -> info.severity = parser.nextText()
                                    "description" -> info.description = parser.nextText()
                                    "eventCode" //  Intentional
                                    -> {}
                                    "effective" -> info.effective = XmppDateTime.parseDate(parser.nextText())
                                    "area" //  Intentional
                                    -> {}
                                    "parameter" -> {
                                        // Arbitrary keys, so we handle this... manually
                                        var key = ""
                                        var value = ""
                                        var finish = false
                                        // If valueName or value is missing, that part keeps its
                                        // default; if one appears twice, the later text wins.
                                        while (!finish) {
                                            val eventType = parser.next()
                                            if (eventType == XmlPullParser.START_TAG) {
                                                when (parser.name) {
                                                    "valueName" -> key = parser.nextText()
                                                    "value" -> value = parser.nextText()
                                                }
                                            } else if (eventType == XmlPullParser.END_TAG && parser.name == "parameter") {
                                                finish = true
                                            }
                                        }

                                        // Repeated keys append instead of replacing: two
                                        // parameters named multipleAccepts with values true then
                                        // false give the list [true, false].
                                        info.parameters.getOrPut(key) { ArrayList() }.add(value)
                                    }
                                }
                            } else if (eventType == XmlPullParser.END_TAG && parser.name == "info") {
                                infoDone = true
                            }
                        }

                        // Assigned only at the info end tag; with several info elements the last
                        // one replaces the earlier ones, and with none the lateinit info stays
                        // unset.
                        alert.info = info
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.name == "alert" && parser.namespace == "http://www.incident.com/cap/1.0") {
                // An alert end tag in another namespace does not stop reading.
                alertDone = true
            }
        }

        return alert
    }

}
