/*
 * Handles a long press on an inbox row. When the item allows multi-select and the screen is not
 * InboxSearchActivity, it marks the row as selected with a gray background and a checked checkbox.
 * It then dispatches the item's multi-select action through the holder's handler and starts the
 * multi-select contextual action bar for the item's inbox type. Every view, service and the
 * activity come from the InboxViewHolder, whose findCachedView must find both ids or the casts
 * throw.
 */
package app.chat.info

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvario.uc.R
import com.syvario.uc.inbox.search.ui.InboxSearchActivity

class ConversationLongClickListener(private val holder: InboxViewHolder,
                                    private val item: InboxItemViewModel) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    // Search screens never enter multi-select; there only the analytics event below fires.
    if (item.isMultiSelectAllowed && holder.activity !is InboxSearchActivity) {
      //change background color and enable selected action bar
      val listItem = holder.findCachedView(R.id.conversation_list_item) as ConstraintLayout
      listItem.setBackgroundColor(holder.colorResources.getColor(MaterialColor.GRAY_200))
      val cbConversation = holder.findCachedView(R.id.conversation_checkbox) as CheckBox
      cbConversation.isChecked = true
      // Skipped when the item has no multiSelectClickAction; the row is still drawn as selected.
      item.multiSelectClickAction?.let { action -> holder.handler.handle(action) }
      val context: Context? = holder.containerView.context
      // context is typed nullable, so the action bar starts only when the view supplies one.
      context?.let { holder.multiSelectCAB.start(it, item.inboxType) }
    }
    // Logged on every long press, whether or not selection started.
    holder.analytics.logEvent("LongClickOnConversation")
    // Returning true marks the long press consumed, so the view does not also fire a click when
    // the finger lifts.
    return true
  }

}
