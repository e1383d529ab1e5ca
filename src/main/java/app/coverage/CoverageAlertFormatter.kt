/*
 * Builds the readable text for coverage alerts and conversation context labels from contact data
 * and timestamp strings. dateUtils parses the strings, formatTimeRange renders the span, and
 * coverageResources fills the localized templates. Display names come from contactRepository, with
 * a caller-supplied fallback and then a generic unknown name behind it. Each public builder hands
 * its work to a zip helper and supplies an empty string as the fallback result.
 */
package app.coverage

import app.contact.cache.ContactRepository
import app.util2.ViewUtils
import app.util.MessageTimeFormatter
import app.util.coalesce
import app.util.orElseGet
import app.util.zipThreeAndMap
import app.util.zipTwoAndMap
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class CoverageAlertFormatter(val coverageResources: CoverageResources,
                                      private val contactRepository: ContactRepository,
                                      val dateUtils: MessageTimeFormatter) {

    /**
     * Resolves the display name as contact name, then fallbackName, then the unknown group string,
     * and cuts it to MAX_NAME_LENGTH characters; declinedCoverage picks which template wraps the
     * name and range.
     */
    fun buildAlertDescription(jid: String?,
                              fallbackName: String?,
                              startTime: String?,
                              stopTime: String?,
                              declinedCoverage: Boolean): String {
        val innerFunction = { jid: String, start: String, stop: String ->
            var name = lookupContactName(jid) ?: fallbackName
            ?: coverageResources.getUnknownGroupName()

            val startDate = dateUtils.parseIso8601(start)

            val stopDate = dateUtils.parseIso8601(stop)

            val timeRange = formatTimeRange(startDate, stopDate)

            if (name.length > MAX_NAME_LENGTH) {
                // A 100-character name keeps its first 70 characters; shorter names pass
                // unchanged.
                name = name.subSequence(0, MAX_NAME_LENGTH).toString()
            }

            if (declinedCoverage) {
                coverageResources.getDeclinedCoveredAlertDescription(name, timeRange)
            } else {
                coverageResources.getRequestedCoverageAlertDescription(
                        name,
                        timeRange)
            }

        }

        // The lambda takes non-null strings, so the zip helper can only call it with non-null jid,
        // startTime and stopTime; "" is the fallback handed to coalesce.
        return zipThreeAndMap(jid, startTime, stopTime, innerFunction).coalesce("")
    }

    fun getConversationContextTime(startTime: String, stopTime: String): String {
        val outerFunction = { start: String, stop: String ->
            val startDate = dateUtils.parseIso8601(start)

            val stopDate = dateUtils.parseIso8601(stop)

            val timeRange = formatTimeRange(startDate, stopDate)

            coverageResources.getConversationContextTime(timeRange)
        }

        return zipTwoAndMap(startTime, stopTime, outerFunction).coalesce("")
    }

    /**
     * Gives the full name with the post-nominal appended, but only for a populated contact. A
     * missing or unpopulated contact gives null, so callers fall through to their next name
     * source. The returns inside let leave this method, not just the lambda.
     */
    fun lookupContactName(jid: String?): String? {
        return contactRepository.findContact(jid)?.let {
            if (it.isPopulated) {
                return ViewUtils.appendWord(it.fullName,
                        it.postNominal)
            }

            return null
        }
    }

    internal fun formatTimeRange(start: Date?, stop: Date?): String {
        val innerFunction = { _start: Date, _end: Date ->
            if (dateUtils.isSameDay(_start, _end)) {
                val startText = dateUtils.formatCoverageTime(_start)
                val endText = ZonedDateTime.ofInstant(Instant.ofEpochMilli(_end.time), ZoneId.systemDefault())
                        .let {
                            if (dateUtils.dateTimeFormatReceiver.is24HourFormat()) {
                                it.format(MessageTimeFormatter.timeOnly24)
                            } else {
                                it.format(MessageTimeFormatter.timeOnly12)
                            }
                        }
                coverageResources.getConversationContextTimeFormat(startText, endText)
            } else {
                val startText = dateUtils.formatCoverageTime(_start)
                val endText = dateUtils.formatCoverageTime(_end)
                coverageResources.getConversationContextTimeFormat(startText, endText)
            }
        }

        return zipTwoAndMap(start, stop, innerFunction).orElseGet { EMPTY_STRING }
    }

    companion object {
        private const val EMPTY_STRING = ""
        private const val MAX_NAME_LENGTH = 70
    }

}
