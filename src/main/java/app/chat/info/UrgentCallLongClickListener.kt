/*
 * On long press, shows an urgent-call popup below the row and consumes the event. The popup's
 * action sends an UrgentCall built from the item's click target. That target must be a Call with a
 * non-null conversation id, otherwise the cast or the !! throws.
 */
package app.chat.info

import android.view.View
import app.directory3.Call
import app.directory3.UrgentCall
import app.util.ItemPopup
import app.util2.ViewUtils
import com.syvario.uc.R

class UrgentCallLongClickListener(
  private val parent: DirectoryViewHolder,
  private val item: DirectoryItemViewModel
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    ViewUtils.showBelow(
      ItemPopup.createPopup(
        parent.vinaPopupWindowFactory,
          R.layout.urgent_action_popup,
          R.string.urgent_call_action,
          PopupClickListener(parent, UrgentCall((item.onClick as Call).jid, (item.onClick as Call).conversationId!!)),
          DirectoryActionsClickListener(parent),
          item.enabled
      ),
      parent.containerView
    )
    return true
  }
}
