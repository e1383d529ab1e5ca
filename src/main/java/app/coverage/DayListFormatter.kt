package app.coverage

import android.widget.NumberPicker

/**
 * Labels each index with the dayOfWeek from model.days at that index.
 */
internal class DayListFormatter(private val model: StartDayTimePickerModel) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return model.days[value].dayOfWeek
    }
}
