package app.roster.search

import androidx.recyclerview.widget.RecyclerView
import app.inbox.RibbonStateStore
import app.inbox.ScrollState

/**
 * Holds avatar loads back while the list moves and lets them run again when it comes to rest;
 * each change of state is published to the store.
 */
class AvatarScrollListener(
    private val avatarLoader: AvatarLoader?,
    private val scrollStateStore: RibbonStateStore?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            avatarLoader?.resumeRequests()
            scrollStateStore?.publish(ScrollState.IDLE)
        } else {
            avatarLoader?.pauseRequests()
            scrollStateStore?.publish(ScrollState.SCROLLING)
        }
    }
}
