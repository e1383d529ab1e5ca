package app.di.presenter

/**
 * Presenter for the Leave confirmation dialog.
 */

interface LeaveDialogPresenter {
    /**
     * Called when the "Cancel" button is clicked.
     */
    fun onCancel()

    /**
     * Called when the "OK" button is clicked.
     */
    fun onConfirm()

    /**
     * Initializes the dialog.
     */
    fun start()
}
