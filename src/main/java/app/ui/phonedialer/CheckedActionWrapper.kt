/*
 * Turns a checked-change callback into an action that runs only when the option becomes checked.
 */
package app.ui.phonedialer

import android.view.View

class CheckedActionWrapper(private val action: () -> Unit) : (View, Boolean) -> Unit {
    override fun invoke(view: View, isChecked: Boolean) {
        if (isChecked)
            action()
    }
}
