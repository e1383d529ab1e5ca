package app.inbox.action

import android.view.View

/**
 * Click listener for triggering the default action in a view holder.
 */
class DefaultActionClickListener(private val holder: InboxConversationViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // Always sends SnackbarAction, whatever view was clicked.
        holder.inboxConversationActionHandler.handle(SnackbarAction)
    }
}
