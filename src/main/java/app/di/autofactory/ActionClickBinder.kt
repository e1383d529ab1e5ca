package app.di.autofactory

import androidx.constraintlayout.widget.ConstraintLayout
import app.directory3.DirectoryState
import app.util.SafeClickListener
import com.syvario.uc.R

/**
 * Makes the row background clickable and focusable only when an action exists.
 */
class ActionClickBinder(val viewHolder: DirectoryActionViewHolder) : (DirectoryState) -> Unit {

    override fun invoke(action: DirectoryState) {
        viewHolder.containerView.findViewById<ConstraintLayout>(R.id.background)
            .setOnClickListener(SafeClickListener(ActionClickHandler(this, action)))
        viewHolder.containerView.findViewById<ConstraintLayout>(R.id.background).isClickable = true
        viewHolder.containerView.findViewById<ConstraintLayout>(R.id.background).isFocusable = true
    }
}
