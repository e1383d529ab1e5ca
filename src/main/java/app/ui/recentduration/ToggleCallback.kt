/*
 * Wraps an action so it runs only when the view becomes checked and is skipped on uncheck.
 */
package app.ui.recentduration

import android.view.View

internal class ToggleCallback(private val onToggle: () -> Unit) : Function2<View, Boolean, Unit> {
    override fun invoke(view: View, checked: Boolean) {
        if (checked) {
            onToggle()
        }
    }
}
