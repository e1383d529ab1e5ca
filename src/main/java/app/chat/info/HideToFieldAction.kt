/*
 * When invoked, finds the event_template_to view inside the holder's layout and sets it to GONE,
 * so it takes no space.
 */
package app.chat.info

import android.view.View
import com.syvario.uc.R
import com.syvario.uc.ui.widget.ConversationTitleTextView

class HideToFieldAction(val holder: MessageViewHolder) : () -> Unit {
    override fun invoke() {
        holder.containerView.findViewById<ConversationTitleTextView>(R.id.event_template_to).visibility =
                View.GONE
    }
}
