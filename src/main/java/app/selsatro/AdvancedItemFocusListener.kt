/*
 * When a row's field loses focus, hides the keyboard. For the device-number row, it also saves the
 * trimmed text or restores the stored value.
 */
package app.selsatro

import android.view.View
import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText

class AdvancedItemFocusListener(
    private val holder: AdvancedItemViewHolder,
    private val item: AdvancedLabelItem
): View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            ViewUtils.hideKeyboard(holder.context, view)
            if (item.id == AdvancedItemId.DEVICE_NUMBER) {
                val field = holder.containerView.findViewById<ClearableEditText>(R.id.advanced_label_item_field)
                val valueR = field.text.toString().trim()
                // Empty text or 2 to 15 characters go to the presenter. For example, " 7 " trims
                // to length 1, so the field is reset to the stored number.
                if (valueR.isEmpty() || valueR.length in 2..15) {
                    holder.presenter.updateDeviceNumber(valueR)
                } else {
                    holder.containerView.findViewById<ClearableEditText>(R.id.advanced_label_item_field).setText(holder.preferenceHelper.deviceNumber)
                }
            }
        }
    }

}
