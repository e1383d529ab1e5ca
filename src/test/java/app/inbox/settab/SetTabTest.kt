/*
 * Drives the settings screen in Robolectric as a signed-in user with custom tabs allowed. The
 * first test clicks the left-tab row, captures the intent the settings activity starts, and opens
 * the picker with that intent, so the picker runs with exactly what the row sent. The second test
 * skips scrolling and drives the adapter directly, binding one holder to two different items.
 */
package app.inbox.settab

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.settings2.LabelItem
import app.settings2.SettingsAdapter
import app.settings2.SettingsItemId
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.settings.tab.SetTabActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen's left tab row opens the tab picker, whose choice becomes the inbox's left tab; the tab rows keep
 * their values as the list reuses its rows.
 */
@RunWith(RobolectricTestRunner::class)
class SetTabTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theLeftTabRowOpensThePickerWhoseChoiceIsStored() {
        SignedInSession.start()
        val app = CoreApplication.instance
        val settings = app.appComponent.settingsStore()
        // Written before the settings screen opens, so the screen starts with custom tabs allowed.
        settings.putBoolean("settingCanSetCustomTabs", true)
        val activity = screens.open(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)

        // Searches only the attached children, because a RecyclerView lays out only the rows in
        // view. It matches on the title text and returns that row's background view, or null while
        // the row is off screen.
        fun leftTabRow(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.settings_label_title)?.text == app.getString(R.string.settings_left_tab)
        }?.findViewById(R.id.settings_label_background)
        // Each poll scrolls 200 pixels further so that the row eventually gets laid out. The wait
        // ends only when the row is both found and enabled.
        waitFor("left tab row shown") {
            list.scrollBy(0, 200)
            leftTabRow()?.isEnabled == true
        }
        leftTabRow()!!.performClick()
        // Reads the started-activity queue until the picker's intent appears. The sequence ends
        // when nextStartedActivity returns null, and first then throws if no picker intent was
        // found.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == SetTabActivity::class.java.name }

        val picker = screens.open(SetTabActivity::class.java, intent).setup().get()
        val archive = picker.findViewById<RadioButton>(R.id.archive)
        // The click happens only after the picker has enabled its buttons.
        waitFor("picker enabled") { archive.isEnabled }
        archive.performClick()
        // The setting is polled rather than read once, so a write that lands after the click
        // returns still passes.
        waitFor("left tab stored") { settings.getSetting("inboxLeftTab").f("") == "ARCHIVE" }
    }

    /** The list reuses row holders: one that showed the reset-hints row (which has no value) shows the right tab's. */
    @Test
    fun aReusedRowShowsTheRightTabValue() {
        SignedInSession.start()
        CoreApplication.instance.appComponent.settingsStore().putBoolean("settingCanSetCustomTabs", true)
        val list = screens.open(SettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.settings_list)
        val adapter = list.adapter as SettingsAdapter
        // Looks the item up in the adapter's own list rather than among the attached views, so
        // rows off screen count too. It gives -1 while the item is absent.
        fun position(id: SettingsItemId) = adapter.items.indexOfFirst { (it as? LabelItem)?.id == id }
        waitFor("rows listed") { position(SettingsItemId.APP_SETTINGS_RIGHT_TAB) >= 0 }
        // One holder is created with the reset-hints row's view type and bound first to that row,
        // then to the right-tab row, as recycling would do. The second bind has to undo what the
        // first did to the value view.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position(SettingsItemId.APP_SETTINGS_RESET_HINTS)))
        adapter.bindViewHolder(holder, position(SettingsItemId.APP_SETTINGS_RESET_HINTS))
        adapter.bindViewHolder(holder, position(SettingsItemId.APP_SETTINGS_RIGHT_TAB))
        assertEquals(View.VISIBLE, holder.itemView.findViewById<TextView>(R.id.settings_label_value).visibility)
    }
}
