/*
 * Every click sends the Collapse state to the holder's directory action handler, whichever view
 * was clicked.
 */
package app.chat.info

import android.view.View
import app.directory3.Collapse

class DirectoryActionsClickListener(val holder: DirectoryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) = holder.directoryActionHandler.handle(Collapse)
}
