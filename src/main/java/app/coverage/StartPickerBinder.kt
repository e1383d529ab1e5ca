package app.coverage

import com.syvario.uc.ui.view.CustomNumberPicker

/**
 * An empty list gives maxValue -1; currentValue must lie within 0 until values.size.
 */
class StartPickerBinder(private val picker: CustomNumberPicker) : (List<String>, Int) -> Unit {
    override fun invoke(values: List<String>, currentValue: Int) {
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.setFormatter(StartListFormatter(values))
        picker.displayedValues = values.toTypedArray()
        picker.value = currentValue
        // Wrapping is off, so scrolling stops at the first and last entry.
        picker.wrapSelectorWheel = false
    }
}
