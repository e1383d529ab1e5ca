/*
 * Holds a confirmation dialog fragment together with a ConfirmationDialogArguments value.
 */
package app.events.templates.confirm

class DialogBinding(
    val dialogFragment: ConfirmationDialogFragment,
    val confirmationDialogArguments: ConfirmationDialogArguments
)
