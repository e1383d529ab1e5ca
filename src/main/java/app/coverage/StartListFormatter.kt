package app.coverage

import android.widget.NumberPicker

/**
 * Shows values[value], so the picker range must match the list size.
 */
internal class StartListFormatter(private val values: List<String>) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return values[value]
    }
}
