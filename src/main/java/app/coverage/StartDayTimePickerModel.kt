/*
 * Start-wheel picker model: the shared day and time ranges plus the preset day index, hour, minute
 * and meridian, where the meridian is null in 24-hour format.
 */
package app.coverage

data class StartDayTimePickerModel(override val days: List<DayPickerModel>, val minHours: Int, val maxHours: Int,
                                   val maxMinutes: Int, val meridianVisible: Boolean,
                                   val meridians: List<String>, val currentDay: Int, val currentHour: Int,
                                   val currentMin: Int, val currentMeridian: Int?)
    : DayTimePickerModel(days, minHours, maxHours, maxMinutes, meridianVisible, meridians)
