/*
 * Turns an XMPP `context` element into one packet extension that describes a place, a patient or a
 * call log. parseExtension walks the direct children of `context`. For each `place`, `patient` or
 * `call-log` child it builds the matching extension, and it hands any other child to
 * ViewUtils.skipElement. Each recognised child replaces the previous result, so the last one wins,
 * and null comes back when there is none.
 */
package app.xmpp.context

import app.util2.ViewUtils
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.provider.PacketExtensionProvider

class ContextPacketParser : PacketExtensionProvider {
    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseExtension(parser: XmlPullParser): PacketExtension? {
        // Throws XmlPullParserException unless the parser is on the start tag of `context` in the
        // vcra:xmpp:context:0 namespace, so callers must not move past that tag first.
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:context:0", "context")

        var ele: PacketExtension? = null

        // Ends at the first END_TAG at this depth, which is `</context>` only while each branch
        // below consumes its child's whole subtree.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (parser.name) {
                "place" -> {
                    // The name already matched, so this only checks that `place` carries its own
                    // namespace.
                    parser.require(XmlPullParser.START_TAG, "vcra:xmpp:context:place:0", "place")
                    val uid = parser.getAttributeValue(null, "uid")
                    var roomNumber = ""
                    var bedNumber = ""
                    var location = ""
                    var facility = ""
                    // pillownumber and orgUnit stay null when their element is absent, while the
                    // other fields default to "". A pillownumber element whose text reads as null
                    // becomes "".
                    var pillownumber: String? = null
                    var orgUnit: String? = null
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        when (parser.name) {
                            "orgunit" -> orgUnit = ViewUtils.readText(parser)
                            "facility" -> facility = ViewUtils.readText(parser) ?: ""
                            "bednumber" -> bedNumber = ViewUtils.readText(parser) ?: ""
                            "roomNumber" -> roomNumber = ViewUtils.readText(parser) ?: ""
                            "pillownumber" -> pillownumber = ViewUtils.readText(parser) ?: ""
                            "location" -> location = ViewUtils.readText(parser) ?: ""
                            else -> ViewUtils.skipElement(parser)
                        }
                    }
                    ele = PlaceContextPacketExtension(uid, roomNumber, bedNumber, location, facility, pillownumber, orgUnit)
                }
                "patient" -> {
                    parser.require(XmlPullParser.START_TAG, "vcra:xmpp:context:patient:0", "patient")
                    // Assigned to ele before its fields are read and then filled in place, so a
                    // childless `patient` still yields an extension with only jid set.
                    val patientPacketExtension = PatientContextPacketExtension()
                    patientPacketExtension.jid = parser.getAttributeValue(null, "jid")
                    ele = patientPacketExtension
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        when (parser.name) {
                            "orgunit" -> patientPacketExtension.orgUnit = ViewUtils.readText(parser)
                            "admitted" -> patientPacketExtension.admittedDate = ViewUtils.readText(parser)
                            "dob" -> patientPacketExtension.dob = ViewUtils.readText(parser)
                            "mrn" -> patientPacketExtension.mrn = ViewUtils.readText(parser)
                            "sex" -> patientPacketExtension.gender = ViewUtils.readText(parser)
                            "uid" -> patientPacketExtension.uid = ViewUtils.readText(parser)
                            "name" -> patientPacketExtension.name = ViewUtils.readText(parser)
                            "facility" -> patientPacketExtension.facility = ViewUtils.readText(parser)
                            "bednumber" -> patientPacketExtension.bed = ViewUtils.readText(parser)
                            "roomNumber" -> patientPacketExtension.room = ViewUtils.readText(parser)
                            "pillownumber" -> patientPacketExtension.pillowNumber = ViewUtils.readText(parser)
                            "location" -> patientPacketExtension.location = ViewUtils.readText(parser)
                            else -> ViewUtils.skipElement(parser)
                        }
                    }

                    // The other fields stay null when their element is absent, but pillowNumber
                    // ends as "" whether the element was missing or its text was null.
                    if (patientPacketExtension.pillowNumber == null) {
                        patientPacketExtension.pillowNumber = ""
                    }
                }
                "call-log" -> {
                    parser.require(XmlPullParser.START_TAG, "vcra:xmpp:context:call-log:0", "call-log")
                    // Every child of call-log is skipped, so the resulting extension carries
                    // nothing from the element.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        ViewUtils.skipElement(parser)
                    }
                    ele = CallLogContextExtension()
                }
                else -> ViewUtils.skipElement(parser)
            }
        }
        return ele
    }
}
