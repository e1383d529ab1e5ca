package app.datetime

import android.text.format.DateFormat
import android.text.format.DateUtils
import app.call.ClockProvider
import app.receiver.TimeChangeReceiver
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * Formats times relative to now: today's by the clock, yesterday's as "Yesterday", this year's by
 * month and day, older ones by the device's short date format.
 */
open class RelativeDateFormatter(
    private val clockProvider: ClockProvider,
    private val contextProvider: ContextProvider,
    private val timeChangeReceiver: TimeChangeReceiver,
    private val stringResources: StringResources
) {

    fun format(dateTime: ZonedDateTime): String {
        val now = clockProvider.nowZonedDateTime()
        val date = dateTime.withZoneSameInstant(now.zone)
        return when {
            date.toLocalDate() == now.toLocalDate() ->
                date.format(DateTimeFormatter.ofPattern(if (timeChangeReceiver.is24HourFormat()) "HH:mm" else "h:mm a"))
            date.toLocalDate() == now.toLocalDate().minusDays(1) -> stringResources.yesterdayString
            date.year == now.year -> date.format(DateTimeFormatter.ofPattern("MMM d"))
            else -> DateFormat.getDateFormat(contextProvider.context).format(Date(date.toInstant().toEpochMilli()))
        }
    }

    /** The time as a span from now, such as "5 minutes ago". */
    fun formatRelative(dateTime: ZonedDateTime): String =
        DateUtils.getRelativeTimeSpanString(
            dateTime.toInstant().toEpochMilli(),
            clockProvider.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
}
