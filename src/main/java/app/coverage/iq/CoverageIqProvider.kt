/*
 * Parses a coverage reply from the server into the CoverageIqResult subclass that matches its type
 * attribute. parseIQ first reads that attribute, then walks the children of the coverage element
 * and keeps the text of the known ones, and finally checks the fields that type needs. These are
 * the subclasses CoverageRequestService asks for on its conflict, create and resume exchanges.
 */
package app.coverage.iq

import app.util2.ViewUtils
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

/**
 * This provider is responsible for converting IQ's from the server into actionable data we have defined
 * in the Android code.
 */
class CoverageIqProvider : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {

        // This throws unless the parser sits on a coverage start tag in this namespace.
        parser.require(XmlPullParser.START_TAG, "syvario:iq:coverage:1.0", "coverage")
        // we are starting at the <coverage ...> position.

        var coverageId: String? = null

        // the first thing we need is the type for our conditional.
        val type: String = parser.getAttributeValue(null, "type")

        // fromValue uses first, so a type value matching no enum entry throws
        // NoSuchElementException here.
        var coverageType : CoverageType = CoverageType.fromValue(type)

        // need to keep track of these since we parse them based on given type.
        var startTime : String? = null
        var stopTime : String? = null
        var requestee : String? = null

        // nextText leaves the parser on each child's end tag, and the next call moves past it, so
        // the loop stops at the closing coverage tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text, whitespace and other non-start events between children are ignored.
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (parser.name) {
                "requestee" -> {
                    // If a child repeats, the last value read wins.
                    requestee = parser.nextText()
                }
                "start-time" -> {
                    startTime = parser.nextText()
                }
                "stop-time" -> {
                    stopTime = parser.nextText()
                }
                "coverage-id" -> {
                    coverageId = parser.nextText()
                }
                else -> {
                    // Unrecognised children are handed to ViewUtils.skipElement instead of being
                    // read.
                    ViewUtils.skipElement(parser)
                }
            }
        }

        // A missing coverage-id throws through !! for every type. Conflict and create also need
        // both times, and create needs requestee as well; for example, a create reply without
        // requestee throws NullPointerException.
        return when(coverageType) {
            CoverageType.REQUESTOR_CONFLICT -> {
                return CoverageIqResult.RequestorConflict(
                    coverageId = coverageId!!,
                    startTime = startTime!!,
                    stopTime = stopTime!!
                )
            }
            CoverageType.CREATE_COVERAGE -> {
                return CoverageIqResult.Create(
                    coverageId = coverageId!!,
                    startTime = startTime!!,
                    stopTime = stopTime!!,
                    requestee = requestee!!
                )
            }
            CoverageType.RESUME_COVERAGE -> {
                return CoverageIqResult.Resume(
                    coverageId = coverageId!!
                )
            }
            CoverageType.CANCEL_COVERAGE -> {
                return CoverageIqResult.Cancel(
                    coverageId = coverageId!!
                )
            }
            CoverageType.ACCEPT_COVERAGE -> {
                return CoverageIqResult.Accept(
                    coverageId = coverageId!!
                )
            }
            CoverageType.DECLINE_COVERAGE -> {
                return CoverageIqResult.Decline(
                    coverageId = coverageId!!
                )
            }
        }

    }

}
