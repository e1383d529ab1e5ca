/*
 * Ends editing on the keyboard's Done action by clearing the field's focus, which lets the focus
 * listener save or restore the value.
 */
package app.selsatro

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText

class AdvancedItemEditorListener(private val holder: AdvancedItemViewHolder): TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            holder.containerView.findViewById<ClearableEditText>(R.id.advanced_label_item_field).clearFocus()
        }
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false
    }

}
