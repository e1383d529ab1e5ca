/*
 * Binds a row's background view so that a tap passes the row's DirectoryState to the directory
 * action handler. The listener is wrapped in SafeClickListener, and the view is made clickable and
 * focusable.
 */
package app.di.autofactory

import androidx.constraintlayout.widget.ConstraintLayout
import app.directory3.DirectoryState
import app.util.SafeClickListener
import com.syvario.uc.R

class ActionClickBinder(val viewHolder: DirectoryActionViewHolder) : (DirectoryState) -> Unit {

    /**
     * Each bind replaces any earlier listener on the background view, so a recycled row dispatches
     * only the state it was last bound with.
     */
    override fun invoke(action: DirectoryState) {
        (viewHolder.findCachedView(R.id.background) as ConstraintLayout)
            .setOnClickListener(SafeClickListener(ActionClickHandler(this, action)))
        (viewHolder.findCachedView(R.id.background) as ConstraintLayout).isClickable = true
        (viewHolder.findCachedView(R.id.background) as ConstraintLayout).isFocusable = true
    }
}
