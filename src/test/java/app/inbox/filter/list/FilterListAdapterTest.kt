package app.inbox.filter.list

import androidx.recyclerview.widget.RecyclerView
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.inbox.filter.filterlist.FilterActivity
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabel
import com.syvario.uc.inbox.filter.recent.RecentDurationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox filter screen, as the inbox's filter action opens it: its rows come from the stored filters, and the
 * duration row opens the duration screen.
 */
@RunWith(RobolectricTestRunner::class)
class FilterListAdapterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun rowsShowTheFiltersAndTheDurationRowOpensItsScreen() {
        SignedInSession.start()
        val settings = CoreApplication.instance.appComponent.settingsStoreProvider.get()
        settings.putSetting("filterReadEnabled", "true")
        settings.putSetting("recentDuration", "HOUR_1")
        val activity = screens.open(FilterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.filter_list)

        // The rows are built off the main thread and shown on it: two sections, a header, the rows and a separator each.
        waitFor("the filter rows") { list.adapter?.itemCount == 9 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val position = (list.adapter as FilterListAdapter).items.indexOfFirst { it.filterId == ListItemType.SELECT_DURATION }
        val row = list.findViewHolderForAdapterPosition(position) as FilterListViewHolderLabel
        assertEquals(activity.getString(R.string.recent_duration_one_hour), row.value.text.toString())
        row.background.performClick()
        assertEquals(RecentDurationActivity::class.java.name, generateSequence { shadowOf(activity).nextStartedActivity }
            .last().component!!.className)
    }
}
