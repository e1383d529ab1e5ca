package app.coverage

/**
 * Adds the current selection to the shared model; currentMeridian is null when no meridian is
 * chosen.
 */
data class EndDayTimePickerModel(
    override val days: List<DayPickerModel>,
    val minHours: Int,
    val maxHours: Int,
    val maxMinutes: Int,
    val meridianVisible: Boolean,
    val meridians: List<String>?,
    val currentDay: Int,
    val currentHour: Int,
    val currentMin: Int,
    val currentMeridian: Int?
) : DayTimePickerModel(days, minHours, maxHours, maxMinutes, meridianVisible, meridians)
