/*
 * Turns a syvario:iq:assignable-search query element into a RosterSearchResponse. The outer loop
 * walks the query's children. For each item, the attributes fill id, fullName and type, and the
 * type then decides how the item's child elements are read. Patient and place fields are copied
 * from text children, while unit and other items are skipped to their end tag. Children other than
 * item are skipped whole, and parsing stops at the query's end tag.
 */
package app.roster.search5

import app.util2.ViewUtils
import app.roster.search.iq.RosterSearchResponse
import com.syvario.uc.service.search.RosterSearchItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import java.io.IOException

class RosterSearchParser : IQProvider {
    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {
        // Throws XmlPullParserException unless the parser already sits on the query start tag in
        // this namespace, so the caller must hand it over positioned there.
        parser.require(XmlPullParser.START_TAG, "syvario:iq:assignable-search", "query")

        val results = mutableListOf<RosterSearchItem>()

        // The loop stops at the first END_TAG returned by next(). That is the query's own end tag
        // only because every branch below leaves the parser on the end tag of the child it
        // handled.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            val name = parser.name

            if (name == "item") {
                val result = RosterSearchItem()

                parser.require(XmlPullParser.START_TAG, null, "item")

                // Both jid and uid write id, so when both are present the later attribute wins;
                // for jid='a' uid='b' the id ends up as b.
                for (i in 0 until parser.attributeCount) {
                    when (parser.getAttributeName(i)) {
                        "jid" -> result.id = parser.getAttributeValue(i)
                        "uid" -> result.id = parser.getAttributeValue(i)

                        "name" -> result.fullName = parser.getAttributeValue(i)
                        "type" -> {

                            // Any value other than the three known ones maps to UNKNOWN; such
                            // items have their content skipped but are still added to the results.
                            result.type = when (parser.getAttributeValue(i)) {
                                "patient" -> RosterSearchItem.RosterItemType.PATIENT
                                "place" -> RosterSearchItem.RosterItemType.PLACE
                                "unit" -> RosterSearchItem.RosterItemType.UNIT
                                else -> RosterSearchItem.RosterItemType.UNKNOWN
                            }
                        }
                    }
                }

                when (result.type) {
                    RosterSearchItem.RosterItemType.UNIT -> {
                        // A unit item's children, if any, are skipped up to its end tag.
                        ViewUtils.skipElement(parser)
                    }

                    RosterSearchItem.RosterItemType.PATIENT -> {
                        // Reads the item's children until its end tag. nextText leaves the parser
                        // on each child's end tag, and unknown children are skipped whole, so
                        // nested elements cannot end the loop early. For patients, uid fills only
                        // uid, and id keeps its attribute value.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.eventType != XmlPullParser.START_TAG) {
                                continue
                            }
                            when (parser.name) {
                                "uid" -> result.uid = parser.nextText()
                                "dob" -> result.dob = parser.nextText()
                                "sex" -> result.sex = parser.nextText()
                                "location" -> result.location = parser.nextText()
                                "orgunit" -> result.unit = parser.nextText()
                                "roomNumber" -> result.roomNumber = parser.nextText()
                                "pillownumber" -> result.pillowNumber = parser.nextText()
                                "mrn" -> result.medicalRecordNumber = parser.nextText()

                                else -> ViewUtils.skipElement(parser)
                            }

                        }
                    }

                    RosterSearchItem.RosterItemType.PLACE -> {
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.eventType != XmlPullParser.START_TAG) {
                                continue
                            }
                            when (parser.name) {
                                "uid" -> result.uid = parser.nextText().also { result.id = it }

                                "facility" -> result.facility = parser.nextText()
                                "location" -> result.location = parser.nextText()
                                "orgunit" -> result.unit = parser.nextText()
                                "roomNumber" -> result.roomNumber = parser.nextText()
                                "pillownumber" -> result.pillowNumber = parser.nextText()
                                "bednumber" -> result.bedNumber = parser.nextText()

                                else -> ViewUtils.skipElement(parser)
                            }

                        }
                    }

                    else -> {
                        ViewUtils.skipElement(parser)
                    }
                }

                // Every item is kept whatever its type, holding only the fields its branch could
                // fill.
                results.add(result)
            } else {
                ViewUtils.skipElement(parser)
            }
        }

        return RosterSearchResponse(results)
    }

}
