/*
 * Scrolls the fragment's conversation list to a position through its scroll listener. It does
 * nothing when the fragment has no view or the listener is null.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R

private class ScrollToPositionRunnable(
        private val fragment : ConversationFragment,
        private val position : Int
) : Runnable {
    override fun run() {
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.conversation_list)
        if (recyclerView != null) {
            fragment.scrollListener?.apply {
                scrollTo(fragment.requireView().findViewById(R.id.conversation_list) as RecyclerView, position)
            }
        }
    }
}
