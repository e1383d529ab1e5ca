package app.coverage

import android.widget.NumberPicker

/**
 * Shows values[value]; an index outside the list throws.
 */
internal class EndListFormatter(private val values: List<String>) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return values[value]
    }
}
