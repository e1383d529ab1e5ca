/*
 * Handles a tap on a row. A device-number field row first focuses its edit field and raises the
 * keyboard; then every row forwards its id to the action handler.
 */
package app.selsatro

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText

class AdvancedItemClickListener(
    private val holder: AdvancedItemViewHolder,
    private val item: AdvancedLabelItem): View.OnClickListener {

    override fun onClick(view: View) {
        if (item.id == AdvancedItemId.DEVICE_NUMBER && item.isField) {
            // takeIf skips an already focused field, so a second tap neither requests focus nor
            // shows the keyboard again.
            holder.containerView.findViewById<ClearableEditText>(R.id.advanced_label_item_field).takeIf {
                !it.hasFocus()
            }?.let {
                it.requestFocus()
                val imm = holder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(it, 0)
            }
        }
        holder.selsaTroActionHandler.handlePressAction(item.id)
    }

}
