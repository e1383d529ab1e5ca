package app.coverage

import android.widget.NumberPicker

/**
 * Maps a picker index straight into model.days; the index must be inside that list.
 */
internal class DayPickerFormatter(private val model: EndDayTimePickerModel) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return model.days[value].dayOfWeek
    }
}
