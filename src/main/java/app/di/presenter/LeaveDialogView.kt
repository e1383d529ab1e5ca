package app.di.presenter

/**
 * The view interface provided by [LeaveCompleteDialog].
 */
interface LeaveDialogView {

    fun showLeaveCount(count: Int)

    fun showCompleteCount(count: Int)

    fun showLeaveCompleteCount(leaveCount: Int, completeCount: Int)

    /**
     * Closes the dialog without taking any action.
     */
    fun dismiss()

    /**
     * Dismisses the dialog and tells the user that no conversations are selected.
     */
    fun showNoSelection()
}
