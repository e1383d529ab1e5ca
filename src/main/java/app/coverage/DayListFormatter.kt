package app.coverage

import android.widget.NumberPicker

/**
 * Labels each index with the dayOfWeek from model.days3 at that index.
 */
internal class DayListFormatter(private val model: StartDayTimePickerModel) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return model.days3[value].dayOfWeek
    }
}
