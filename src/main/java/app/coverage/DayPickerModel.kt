package app.coverage

import java.util.Date

/**
 * Pairs the label shown in the picker with the date it stands for.
 */
data class DayPickerModel(val dayOfWeek: String, val mappingDate: Date)
