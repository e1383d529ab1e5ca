package app.coverage

import com.syvario.uc.ui.view.CustomNumberPicker

/**
 * Same binding as StartPickerBinder: an empty list gives maxValue -1.
 */
class EndPickerBinder(private val picker: CustomNumberPicker) : (List<String>, Int) -> Unit {
    override fun invoke(values: List<String>, currentValue: Int) {
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.setFormatter(EndListFormatter(values))
        picker.displayedValues = values.toTypedArray()
        picker.value = currentValue
        // Wrapping is off, so the wheel stops at both ends.
        picker.wrapSelectorWheel = false
    }
}
