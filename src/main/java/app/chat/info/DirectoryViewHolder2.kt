/*
 * View holder pairing a row view with a Callback for DirectoryModel.StaffViewModel and a mutable
 * text field that stays null until assigned.
 */
package app.chat.info

import android.view.View
import app.callback.Callback
import com.syvario.uc.ui.DirectoryModel

class DirectoryViewHolder2(override val containerView: View,
                           val binder: Callback<DirectoryModel.StaffViewModel>) : BaseViewHolder(containerView) {
  var text: String? = null

}
