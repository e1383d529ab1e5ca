/*
 * Adapts a Kotlin lambda to Android's checked-change listener, passing the button and the new
 * checked state through unchanged.
 */
package app.ui.recentduration

import android.widget.CompoundButton

internal class CheckedChangeCallbackAdapter(
        private val callback: (CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) =
            callback(button, checked)
}
