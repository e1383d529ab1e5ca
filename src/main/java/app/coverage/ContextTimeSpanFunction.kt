/*
 * Formats a start and end Date as one range string, usable wherever a (Date, Date) -> String
 * function is expected. It uses the formatter's dateUtils and coverageResources and branches the
 * same way as CoverageAlertFormatter.formatTimeRange. When both ends fall on the same day, the
 * date is not repeated for the end.
 */
package app.coverage

import app.util.MessageTimeFormatter
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class ContextTimeSpanFunction(private val coverageFormatter: CoverageAlertFormatter): (Date, Date) -> String {
    override fun invoke(_start: Date, _end: Date): String {
        return if (coverageFormatter.dateUtils.isSameDay(_start, _end)) {
            val startText = coverageFormatter.dateUtils.formatCoverageTime(_start)
            // The end instant is converted in the system default zone and keeps only its time of
            // day, in 24- or 12-hour form per the device setting; the start keeps the full
            // coverage format.
            val endText = ZonedDateTime.ofInstant(Instant.ofEpochMilli(_end.time), ZoneId.systemDefault())
                    .let {
                        if (coverageFormatter.dateUtils.dateTimeFormatReceiver.is24HourFormat()) {
                            it.format(MessageTimeFormatter.timeOnly24)
                        } else {
                            it.format(MessageTimeFormatter.timeOnly12)
                        }
                    }
            coverageFormatter.coverageResources
                        .getConversationContextTimeFormat(startText, endText)
        } else {
            val startText = coverageFormatter.dateUtils.formatCoverageTime(_start)
            val endText = coverageFormatter.dateUtils.formatCoverageTime(_end)
            coverageFormatter.coverageResources
                        .getConversationContextTimeFormat(startText, endText)
        }
    }
}
