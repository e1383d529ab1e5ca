/*
 * On tap, hands the stored urgent call to the holder's directory action handler.
 */
package app.chat.info

import android.view.View
import app.directory3.UrgentCall

class PopupClickListener(private val host: DirectoryViewHolder,
                         private val info: UrgentCall) : View.OnClickListener {
  override fun onClick(v: View) {
    host.directoryActionHandler.handle(info)
  }
}
