/*
 * Turns Date values into display strings for messages and coverage times, and parses ISO 8601,
 * XMPP and local date strings back into dates. Each display path converts the Date to a
 * ZonedDateTime in the system default zone, reads the current time from the clock provider, picks
 * a pattern by how far the date lies from now, and uses the 12- or 24-hour variant that the
 * time-change receiver reports. Calendar-based helpers compare year, month and day fields in the
 * default zone for the today, tomorrow and same-year checks. The fixed patterns live in the
 * companion object and are shared by every instance.
 */
package app.util

import android.annotation.SuppressLint
import app.call.ClockProvider
import app.coverage.CoverageResources
import app.datetime.StringResources
import app.receiver.TimeChangeReceiver
import com.syvario.uc.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.FormatStyle

open class MessageTimeFormatter(
    internal val dateTimeFormatReceiver: TimeChangeReceiver,
    private val coverageResources: CoverageResources,
    private val systemTimeService: ClockProvider,
    private val messageTimestampFormatterResources: StringResources
) {

    /**
     * A null date gives an empty string; past times, and a time exactly equal to now through the
     * else branch, go to formatDateTime, while future times use the branch below.
     */
    fun formatMessageTimestamp(dateTime: Date?): String {
        return if (dateTime == null) "" else {
            val filteredDateTime =
                org.threeten.bp.ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateTime.time), ZoneId.systemDefault())
            val now = systemTimeService.nowZonedDateTime()
            when {
                filteredDateTime.isBefore(now) -> formatDateTime(dateTime)
                // Timestamps in the future are formatted relative to the current day and year
                filteredDateTime.isAfter(now) -> {
                    val filteredDateTime = org.threeten.bp.ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(dateTime.time), ZoneId.systemDefault()
                    )

                    // The Calendar checks use the clock provider's Date; for example, a timestamp
                    // later today in 12-hour mode prints as "3:05 PM", and one falling in the next
                    // calendar year prints with its year.
                    val today = systemTimeService.now()
                    val isSameDay = isSameDay(dateTime, today)
                    val isSameYear = isSameYear(dateTime, today)

                    if (!dateTimeFormatReceiver.is24HourFormat()) {
                        when {
                            // The year test must come first so that a date in another year is
                            // never printed as month and day only.
                            !isSameYear -> filteredDateTime.format(monthDayYearTime12)
                            isSameDay -> filteredDateTime.format(timeOnly12)
                            else -> filteredDateTime.format(monthDayTime12)
                        }
                    } else {
                        when {
                            !isSameYear -> filteredDateTime.format(monthDayYearTime24)
                            isSameDay -> filteredDateTime.format(timeOnly24)
                            else -> filteredDateTime.format(monthDayTime24)
                        }
                    }
                }
                else -> formatDateTime(dateTime)
            }
        }
    }

    /**
     * Today and tomorrow get a localized word from resources before "at h:mm"; for example, today
     * at 9:30 in 24-hour mode gives "<today word> at 9:30". Any other date, including past ones,
     * prints as "Mar 4 at 9:30 AM", with the year added when the year differs from now.
     */
    fun formatCoverageTime(date: Date): String {
        val instant = org.threeten.bp.ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), ZoneId.systemDefault())

        val today = systemTimeService.now()

        return if (!dateTimeFormatReceiver.is24HourFormat()) {
            when {
                isToday(date) -> formatTimeWithDay(instant.format(COVERAGE_FORMAT_TIME_12), true)
                isTomorrow(date) -> formatTimeWithDay(instant.format(COVERAGE_FORMAT_TIME_12), false)
                !isSameYear(date, today) -> instant.format(monthDayYearAtTime12)
                else -> instant.format(monthDayAtTime12)
            }
        } else {
            when {
                isToday(date) -> formatTimeWithDay(instant.format(COVERAGE_FORMAT_TIME_24), true)
                isTomorrow(date) -> formatTimeWithDay(instant.format(COVERAGE_FORMAT_TIME_24), false)
                !isSameYear(date, today) -> instant.format(monthDayYearAtTime24)
                else -> instant.format(monthDayAtTime24)
            }
        }
    }

    /**
     * Compares calendar fields in the default zone, not a 24-hour window, so 23:59 and 00:01 of
     * the next day are different days.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2

        return isSameDate(cal1, cal2)
    }

    /**
     * Only the year field is compared, so the last evening of one year and the first morning of
     * the next differ.
     */
    fun isSameYear(d1: Date, d2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = d1
        cal2.time = d2
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }

    @SuppressLint("SimpleDateFormat")
    fun formatIso8601(date: Date): String {
        // The trailing Z is a literal, so the output is correct only because the next line sets
        // the zone to UTC; a new formatter per call means SimpleDateFormat, which is not
        // thread-safe, is never shared.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseIso8601(time: String): Date? {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(time)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Delegates to the jxmpp XmppDateTime parser, turning any exception into null.
     */
    fun parseDate(time: String): Date? {
        return try {
            org.jxmpp.util.XmppDateTime.parseDate(time)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null or empty input gives null; ISO yyyy-MM-dd is tried first, then the short localized
     * format, and null is returned if both fail.
     */
    fun parseDateTime(date: String?): LocalDate? {
        if (date == null || date.isEmpty()) {
            return null
        }
        try {
            return LocalDate.parse(date)
        } catch (ignore: DateTimeParseException) {
        }
        // Fall back to the short localized date format
        try {
            return LocalDate.from(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).parse(date))
        } catch (ignore: DateTimeParseException) {
        }
        return null
    }

    /**
     * Checks run in order: older than one calendar month prints with the year; within the last 24
     * hours prints the time only, prefixed by the yesterday string when it fell on the previous
     * calendar day; anything else prints month, day and time. For example, with now at 08:00, a
     * message from 22:00 the previous day gives "Yesterday, 10:00 PM".
     */
    private fun formatDateTime(dateTime: Date): String {
        val instant = org.threeten.bp.ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateTime.time), ZoneId.systemDefault())
        val now = systemTimeService.nowZonedDateTime()

        val isWithinLastDay = now.minusHours(24).isBefore(instant)
        // minusMonths subtracts a calendar month, so the cutoff in days varies with month length.
        val isHigherThanMonth = now.minusMonths(1).isAfter(instant)

        // Compares local dates, so a message inside the 24-hour window but on today's date gets no
        // prefix.
        val isYesterday = now.toLocalDate().minusDays(1) == instant.toLocalDate()

        return if (!dateTimeFormatReceiver.is24HourFormat()) {
            when {
                isHigherThanMonth -> instant.format(monthDayYearTime12)
                isWithinLastDay -> {
                    if (isYesterday) {
                        "${messageTimestampFormatterResources.yesterdayString}, ${instant.format(timeOnly12)}"
                    } else {
                        instant.format(timeOnly12)
                    }
                }
                else -> instant.format(monthDayTime12)
            }
        } else {
            when {
                isHigherThanMonth -> instant.format(monthDayYearTime24)
                isWithinLastDay -> {
                    if (isYesterday) {
                        "${messageTimestampFormatterResources.yesterdayString}, ${instant.format(timeOnly24)}"
                    } else {
                        instant.format(timeOnly24)
                    }
                }
                else -> instant.format(monthDayTime24)
            }
        }
    }

    /**
     * True when the clock provider's now and the given time share year, month and day in the
     * default zone.
     */
    private fun isToday(coverageTime: Date): Boolean {
        val today = systemTimeService.now()

        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.time = today
        calendar2.time = coverageTime

        // Check if the coverageTime is for today
        return isSameDate(calendar1, calendar2)
    }

    private fun isTomorrow(coverageTime: Date): Boolean {
        val today = systemTimeService.now()

        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.time = today
        calendar2.time = coverageTime

        // Check if the coverageTime is for tomorrow
        calendar1.add(Calendar.DAY_OF_MONTH, 1)

        return isSameDate(calendar1, calendar2)
    }

    /**
     * Time of day is ignored; both Calendars come from getInstance, so they share the default
     * zone.
     */
    private fun isSameDate(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    }

    /**
     * Joins the localized today or tomorrow word to the already formatted "at ..." text with one
     * space.
     */
    private fun formatTimeWithDay(formattedTime: String, isToday: Boolean): String {
        val timeFormat = if (isToday) {
            coverageResources.resources.getString(R.string.coverage_time_format_today)
        } else {
            coverageResources.resources.getString(R.string.coverage_time_format_tomorrow)
        }

        return "$timeFormat $formattedTime"
    }

    companion object {
        /**
         * A Date at epoch millisecond zero.
         */
        val EPOCH: Date = Date(0L)

        /**
         * "h" is the 1–12 hour without a leading zero, "H" is 0–23; both are public for use
         * outside this class.
         */
        val timeOnly12: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
        val timeOnly24: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm")

        /**
         * "LLL" is the short standalone month name in the default locale.
         */
        private val monthDayTime12: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, h:mm a")
        private val monthDayTime24: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, H:mm")

        private val monthDayYearTime12: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, yyyy h:mm a")
        private val monthDayYearTime24: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, yyyy H:mm")

        /**
         * 'at' is quoted so it prints as text rather than being read as pattern letters.
         */
        private val COVERAGE_FORMAT_TIME_12: DateTimeFormatter = DateTimeFormatter.ofPattern("'at' h:mm a")
        private val COVERAGE_FORMAT_TIME_24: DateTimeFormatter = DateTimeFormatter.ofPattern("'at' H:mm")

        private val monthDayAtTime12: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d 'at' h:mm a")
        private val monthDayAtTime24: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d 'at' H:mm")

        private val monthDayYearAtTime12: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, yyyy 'at' h:mm a")
        private val monthDayYearAtTime24: DateTimeFormatter = DateTimeFormatter.ofPattern("LLL d, yyyy 'at' H:mm")
    }
}
