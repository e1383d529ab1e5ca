package app.roster.search

import androidx.recyclerview.widget.RecyclerView
import app.inbox.RibbonStateStore
import app.inbox.ScrollState

/**
 * Pauses avatar loads while the list moves and resumes them once it rests; the scroll state is
 * published to the store. Either part may be null.
 */
class RosterScrollListener(
    private val avatarLoader: AvatarLoader?,
    private val scrollStateStore: RibbonStateStore?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            avatarLoader?.picasso?.resumeTag("avatar")
            scrollStateStore?.publish(ScrollState.IDLE)
        } else {
            avatarLoader?.picasso?.pauseTag("avatar")
            scrollStateStore?.publish(ScrollState.SCROLLING)
        }
    }
}
