package app.coverage

/**
 * Callbacks the picker presenter uses to report text and close the view.
 */
interface DayTimePickerView {
    fun showMessage(message: String)
    fun onClose()
}
