/*
 * Adapts a Kotlin function to CompoundButton's checked listener, passing on the button and its new
 * state unchanged.
 */
package app.inbox.settab

import android.widget.CompoundButton

class SetTabCheckedListener(
    private val onCheckedChange: (CompoundButton, Boolean) -> Unit
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onCheckedChange.invoke(buttonView, isChecked)
    }
}
