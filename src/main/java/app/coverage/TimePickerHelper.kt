/*
 * Builds the start and end day-time picker models and reads hour, minute and meridian fields in
 * the device's 12- or 24-hour format. getMultipleDays makes seven day entries starting from today
 * and sets the hour range from the format. It presets each wheel through findDayIndex and the
 * getHour, getMinute and getMeridianValue helpers. Those helpers read the given date or fall back
 * to the shared now calendar. Each format check reads the system setting again.
 */
package app.coverage

import android.text.format.DateFormat
import app.util.ApplicationHolder
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickerHelper(private val calendarUtils: ApplicationHolder,
                       private val pickerResources: PickerResources) {

    /**
     * Builds the start and end wheels over the seven days from today, preset to the given dates;
     * a missing start is now, a missing end is the same time tomorrow.
     */
    fun getMultipleDays(startDate: Date?, endDate: Date?): List<DayTimePickerModel> {
        // Read once, so every missing field falls back to the same moment.
        val now = Calendar.getInstance()
        val days = (0..6).map { offset ->
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
            // Each entry keeps the label shown on the wheel together with its Date, which
            // findDayIndex compares and CoverageDateCalculator later reads.
            DayPickerModel(SimpleDateFormat("EEE, MMM d").format(day.time), day.time)
        }
        val meridianVisible = !is24HourFormat()
        // The 12-hour format gives hours 1 to 12 and the 24-hour format gives 0 to 23; minutes
        // always run 0 to 59.
        val minHours = if (meridianVisible) 1 else 0
        val maxHours = if (meridianVisible) 12 else 23
        // The locale's AM and PM strings, indexed like Calendar.AM_PM.
        val meridians = DateFormatSymbols.getInstance().amPmStrings.toList()
        // Calendar.HOUR reads 12 o'clock as 0, which the 1..12 wheel shows as 12.
        fun hourOf(date: Date?) = getHour(date, now).let { if (meridianVisible && it == 0) 12 else it }
        return listOf(
            StartDayTimePickerModel(days, minHours, maxHours, 59, meridianVisible, meridians,
                findDayIndex(startDate, days, false), hourOf(startDate), getMinute(startDate, now), getMeridianValue(startDate, now)),
            EndDayTimePickerModel(days, minHours, maxHours, 59, meridianVisible, meridians,
                findDayIndex(endDate, days, true), hourOf(endDate), getMinute(endDate, now), getMeridianValue(endDate, now)))
    }

    /**
     * Compares only year, month and day, so the time of day is ignored. A null date, or one
     * matching none of the first seven entries, gets index 1 for the end wheel and 0 for the start
     * wheel, which getMultipleDays makes tomorrow and today. The list needs at least seven
     * entries.
     */
    fun findDayIndex(date: Date?, dayPickers: List<DayPickerModel>, defaultMax: Boolean): Int {
        if (date != null) {
            for (i in 0..6) {
                val mappingDate = dayPickers[i].mappingDate
                val cal2 = Calendar.getInstance()
                val cal1 = Calendar.getInstance()
                cal1.time = date
                cal2.time = mappingDate
                val sameDay = (cal2[Calendar.YEAR] == cal1[Calendar.YEAR]
                        && cal2[Calendar.MONTH] == cal1[Calendar.MONTH]
                        && cal2[Calendar.DAY_OF_MONTH] == cal1[Calendar.DAY_OF_MONTH])
                if (sameDay) {
                    return i
                }
            }
        }
        return if (defaultMax) 1 else 0
    }

    fun getHour(currentDate: Date?, calendar: Calendar): Int {
        return if (currentDate != null) {
            val cal = Calendar.getInstance()
            cal.time = currentDate
            getHourField(cal)
        } else {
            getHourField(calendar)
        }
    }

    fun getMeridianValue(currentDate: Date?, calendar: Calendar): Int? {
        return if (currentDate != null) {
            val cal = Calendar.getInstance()
            cal.time = currentDate
            getMeridian(cal)
        } else {
            getMeridian(calendar)
        }
    }

    fun getMinute(currentDate: Date?, calendar: Calendar): Int {
        return if (currentDate != null) {
            val cal2 = Calendar.getInstance()
            cal2.time = currentDate
            cal2[Calendar.MINUTE]
        } else {
            calendar[Calendar.MINUTE]
        }
    }

    /**
     * HOUR_OF_DAY runs 0 to 23 and HOUR runs 0 to 11, so 3 PM reads as 15 or as 3.
     */
    fun getHourField(calendar: Calendar): Int {
        return if (is24HourFormat()) {
            calendar.get(Calendar.HOUR_OF_DAY)
        } else {
            calendar.get(Calendar.HOUR)
        }
    }

    /**
     * Null in 24-hour format; otherwise 0 for AM and 1 for PM.
     */
    fun getMeridian(calendar: Calendar): Int? {
        return if (is24HourFormat()) {
            null
        } else {
            calendar.get(Calendar.AM_PM)
        }
    }

    fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(calendarUtils.application)
    }
}
