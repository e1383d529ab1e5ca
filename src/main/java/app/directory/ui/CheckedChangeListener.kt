/*
 * Forwards a checkbox's new state to the fragment's presenter only while the box is pressed, so
 * changes made by code are not reported.
 */
package app.directory.ui

import android.widget.CompoundButton

/** Handles checking and unchecking. */
internal class CheckedChangeListener(private val fragment: DirectoryFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
        if (checkBox.isPressed) {
            fragment.presenter?.onEnabledChanged(isChecked)
        }
    }
}
