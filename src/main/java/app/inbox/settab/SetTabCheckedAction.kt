/*
 * Runs the given callback only when a view becomes checked and drops uncheck events.
 */
package app.inbox.settab

import android.view.View

class SetTabCheckedAction(
    private val onCheckedAction: () -> Unit
) : (View, Boolean) -> Unit {

    override fun invoke(view: View, isChecked: Boolean) {
        if (isChecked) {
            onCheckedAction.invoke()
        }
    }
}
