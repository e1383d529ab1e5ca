/*
 * Tests the inbox filter list against a SettingsStore backed by its own database file, which is
 * opened before each test and closed after it. The first test builds a checkbox row by hand. Its
 * controller writes through FilterTypeSetter, so each click sets the checked state, stores the
 * filterUnreadMessages setting and logs an analytics event. The second test feeds four boolean
 * flags to FilterInfoCombiner and compares the info string it picks.
 */
package app.inbox.filter.list

import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.log.Slf4jLogger
import app.settings.SettingsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabelWithCheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Inbox filters: a checkbox row stores its filter, and the info line sums up the chosen filters. */
@RunWith(RobolectricTestRunner::class)
class FilterListRowsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    /**
     * A separate file keeps the settings these tests write apart from the rest of the app.
     */
    private val helper = DatabaseHelper(log, context, "filters-test.db", null)
    private val settings = SettingsStore(helper, ContentChangeNotifier(context.contentResolver), log)
    private val firebase = FirebaseAnalytics.getInstance(context)

    @Before
    fun open() = helper.open()

    @After
    fun close() = helper.close()

    @Test
    fun checkBoxRowTogglesAndStoresItsFilter() {
        // The row holds only the two views the holder finds by id: the background and the
        // checkable title.
        val row = FrameLayout(context).apply {
            addView(View(context).apply { id = R.id.background })
            addView(CheckedTextView(context).apply { id = R.id.title })
        }
        val controller = FilterListController(row, FilterTypeSetter(settings), RecentDurationTimer(), CoreApplication.instance.appComponent.analyticsProvider.get())
        val holder = FilterListViewHolderLabelWithCheckBox(row, controller)
        // The item names UNREAD_MESSAGES, and clicks on it store that filter under the
        // filterUnreadMessages key.
        val item = LabelWithCheckBox(ListItemType.LABEL_WITH_CHECKBOX, FilterAction.UNREAD_MESSAGES, "Unread", false, true)
        // Counting the events logged so far lets the assert compare only those that this click
        // adds.
        val before = firebase.loggedEvents.size

        CheckBoxClickListener(holder, item).onClick(holder.title)
        assertTrue(holder.title.isChecked)
        assertTrue(settings.getBooleanSetting("filterUnreadMessages"))
        assertEquals(listOf(FilterEvent.FILTERS_UPDATED), firebase.loggedEvents.drop(before))

        // A second click on the same item clears both the check mark and the stored setting.
        CheckBoxClickListener(holder, item).onClick(holder.title)
        assertFalse(holder.title.isChecked)
        assertFalse(settings.getBooleanSetting("filterUnreadMessages"))
    }

    @Test
    fun infoTextFollowsTheChosenFilters() {
        // FilterInfoCombiner takes four Boolean inputs and produces a String.
        val combiner = FilterInfoCombiner<Boolean, Boolean, Boolean, Boolean, String>(
            FilterInfoDependencies(settings, FilterResourceProvider(context.resources)))
        val newAndUnread = context.getString(R.string.filter_info_new_and_unread)
        // All flags false, or only the first flag true, gives the new-and-unread text. Only the
        // fourth flag gives the read text, and the second and fourth together give the
        // all-included text.
        assertEquals(newAndUnread, combiner.apply(false, false, false, false))
        assertEquals(newAndUnread, combiner.apply(true, false, false, false))
        assertEquals(context.getString(R.string.filter_info_read), combiner.apply(false, false, false, true))
        assertEquals(context.getString(R.string.filter_info_all_included), combiner.apply(false, true, false, true))
    }
}
