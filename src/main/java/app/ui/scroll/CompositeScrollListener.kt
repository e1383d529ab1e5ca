package app.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards every scroll callback to each listener in array order.
 */
class CompositeScrollListener(vararg val listeners: RecyclerView.OnScrollListener) : RecyclerView.OnScrollListener() {
    /**
     * Keeps the latest state so callers can read it without their own listener.
     */
    var scrollState: Int = 0

    /**
     * The first visible position after the last scroll, so a list can return to it later.
     */
    var lastVisiblePosition: Int = 0

    /**
     * Scrolls the list to a position and keeps it as the last visible one.
     */
    fun scrollTo(recyclerView: RecyclerView, position: Int) {
        recyclerView.scrollToPosition(position)
        lastVisiblePosition = position
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
        for (listener in listeners) {
            listener.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { lastVisiblePosition = it.findFirstVisibleItemPosition() }
        for (listener in listeners) {
            listener.onScrolled(recyclerView, dx, dy)
        }
    }
}
