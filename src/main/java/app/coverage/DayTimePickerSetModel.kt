package app.coverage

/**
 * Selected indexes and values for both the start and end pickers.
 */
data class DayTimePickerSetModel(
    val startDayIndex: Int,
    val startHour: Int,
    val startMin: Int,
    val startMeridianIndex: Int,
    val endDayIndex: Int,
    val endHour: Int,
    val endMin: Int,
    val endMeridianIndex: Int,
    val meridianVisible: Boolean
)
