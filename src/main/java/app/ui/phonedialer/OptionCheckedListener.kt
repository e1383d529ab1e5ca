/*
 * Adapts a Kotlin (View, Boolean) callback to CompoundButton's checked-change listener, forwarding
 * both arguments unchanged.
 */
package app.ui.phonedialer

import android.view.View
import android.widget.CompoundButton

class OptionCheckedListener(private val callback: (View, Boolean) -> Unit) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback(buttonView, isChecked)
    }
}
