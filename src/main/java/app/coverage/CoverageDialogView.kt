/*
 * Screen contract for the coverage dialog: progress, meridian visibility, day lists, current time
 * and dismissal.
 */
package app.coverage

interface CoverageDialogView {
    fun showProgress()
    fun setMeridianVisible(b: Boolean)
    fun showDays(selectedDays: List<DayTimePickerModel>)
    fun getCurrentTime(): DayTimePickerSetModel
    fun dismiss()
}
