package app.inbox.action

import android.view.View

/**
 * Click listener for triggering an action in a view holder.
 */
class CallActionClickListener(
    private val holder: InboxConversationViewHolder,
    private val action: InboxAction
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Forwards the action bound at construction, so one listener instance always triggers the
        // same action.
        holder.inboxConversationActionHandler.handle(action)
    }
}
