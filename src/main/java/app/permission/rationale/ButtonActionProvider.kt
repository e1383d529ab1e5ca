/*
 * Reads the action of the dialog's current view model, giving null before any model has arrived.
 */
package app.permission.rationale

import java.util.concurrent.Callable

class ButtonActionProvider(private val owner: RationaleDialog) : Callable<RationaleAction?> {
    override fun call(): RationaleAction? {
        return owner.model?.buttonAction
    }
}
