/*
 * Turns a picked day index, hour, minute and meridian into a Date, taking the day from the start
 * or end model kept in days. The calendar is cleared and keeps only the picked day's year, month
 * and day before the time fields are set, so seconds and milliseconds end at zero.
 */
package app.coverage

import java.util.Calendar
import java.util.Date

class CoverageDateCalculator() {
    var days = arrayListOf<DayTimePickerModel>()

    fun computeDate(isStart: Boolean, startDayIndex: Int, startHour: Int, startMin: Int,
                    startMeridianIndex: Int, format24H: Boolean): Date {
        // Throws if days holds no model of the requested kind, so days must be filled before this
        // is called; an index outside that model's day list also throws.
        val model = if(isStart) days.first { it is StartDayTimePickerModel } else days.first { it is EndDayTimePickerModel }
        val selectedDateFromList=  model.days[startDayIndex].mappingDate
        val cal = Calendar.getInstance()
        cal.time = selectedDateFromList
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]

        cal.clear()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = day

        var hourSelected = startHour
        // Example: hour 3 with meridian 1 becomes 15, and hour 12 with meridian 0 becomes 0. The
        // conversion runs only when format24H is true.
        if (format24H && startMeridianIndex == 1 && hourSelected != 12)
            hourSelected += 12
        else if (format24H && startMeridianIndex == 0 && hourSelected == 12)
            hourSelected -= 12

        cal[Calendar.HOUR] = hourSelected
        cal[Calendar.MINUTE] = startMin
        cal[Calendar.SECOND] = 0

        return cal.time
    }
}
