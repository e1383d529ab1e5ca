package app.coverage

/**
 * Shared picker constructor data; meridians may be null when meridianVisible is false.
 */
abstract class DayTimePickerModel(
    open val days: List<DayPickerModel>,
    minHours: Int,
    maxHours: Int,
    maxMinutes: Int,
    meridianVisible: Boolean,
    private val meridians: List<String>?
)
