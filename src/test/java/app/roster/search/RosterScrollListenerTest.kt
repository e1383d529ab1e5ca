/*
 * Feeds RosterScrollListener two scroll-state changes on a bare RecyclerView and records, through
 * a test observer, what RibbonStateStore emits.
 */
package app.roster.search

import androidx.recyclerview.widget.RecyclerView
import app.inbox.RibbonStateStore
import app.inbox.ScrollState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list's scroll state reaches the store that the chat info presenter observes. */
@RunWith(RobolectricTestRunner::class)
class RosterScrollListenerTest {

    @Test
    fun publishesScrollingWhileMovingAndIdleAtRest() {
        val store = RibbonStateStore()
        val states = store.observeState().test()
        val listener = RosterScrollListener(null, store)
        val list = RecyclerView(RuntimeEnvironment.getApplication())

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)

        // The first IDLE is the store's value before any scroll, received on subscription;
        // DRAGGING then gives SCROLLING, and IDLE gives IDLE again.
        states.assertValues(ScrollState.IDLE, ScrollState.SCROLLING, ScrollState.IDLE)
    }
}
