/*
 * Robolectric tests of the advanced sign-in settings presenter and of one settings row, built over
 * a real private SharedPreferences file wrapped in a PreferenceHelper. The view is a fake that
 * only counts empty-domain warnings, so presenter calls can be checked without any screen. Each
 * test first writes stored values straight into the helper's preferences. It then reads the
 * presenter's first model, runs domain validation, or binds a row and fires its focus listener,
 * and finally checks what was stored and what the device-number stream emitted.
 */
package app.selsatro

import android.content.Context
import app.connection.Screens
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The advanced sign-in settings: domain, dialer and device number as editable rows under their headers. */
@RunWith(RobolectricTestRunner::class)
class AdvancedPresenterTest {
    /**
     * Opens the activity that the focus test inflates its row into.
     */
    @get:Rule
    val screens = Screens()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Tests set stored values through this helper's preferences member, and the presenter and the
     * view holder read the same helper, so a value written there is the one the model shows.
     */
    private val preferences = PreferenceHelper(
        PreferenceRepository(context.getSharedPreferences("advanced-test", Context.MODE_PRIVATE)),
        RestrictionsReader(context))
    /**
     * Incremented only by the fake view's showEmptyDomainWarning; the blank-domain test expects
     * exactly one call.
     */
    private var emptyDomainWarnings = 0
    private val view = object : AdvancedView {
        override fun setPhoneNumber(number: String) {}
        override fun openPhoneDialer() {}
        override fun showEmptyDomainWarning() {
            emptyDomainWarnings++
        }
    }
    /**
     * Wired to the same helper and fake view as above, so model() reflects the values the tests
     * store and warnings reach the counter.
     */
    private val presenter = AdvancedPresenterImpl(preferences, view, AdvancedResources(context.resources))

    @Test
    fun modelListsTheStoredValues() {
        preferences.preferences.putString("domain", "example.org")
        preferences.preferences.putString("deviceNumber", "1234")

        // blockingFirst takes the first model emitted for the values already stored; rows 0 and 2
        // are not checked here.
        val items = presenter.model().blockingFirst().items
        assertEquals(5, items.size)
        assertEquals(AdvancedLabelItem(AdvancedItemId.DOMAIN_TEXT, "Domain", "example.org", true, false), items[1])
        // With no dialer stored, the dialer row shows "None".
        assertEquals(AdvancedLabelItem(AdvancedItemId.PHONE_DIALER, "Phone dialer", "None", true, false), items[3])
        // without a managed device number the row is an editable field
        assertEquals(AdvancedLabelItem(AdvancedItemId.DEVICE_NUMBER, "Device number", "1234", true, true), items[4])
    }

    @Test
    fun blankDomainIsWarnedAbout() {
        // A domain of only spaces counts as blank, so validateDomain warns once.
        preferences.preferences.putString("domain", "  ")
        presenter.validateDomain()
        assertEquals(1, emptyDomainWarnings)
    }

    @Test
    fun deviceNumberIsSavedWhenItsFieldLosesFocus() {
        val activity = screens.open(android.app.Activity::class.java).setup().get()
        // An AppCompat theme is set before the row is inflated from this activity, since AppCompat
        // widgets need one to inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val row = android.view.LayoutInflater.from(activity).inflate(com.syvario.uc.R.layout.advanced_label_item, null)
        val holder = AdvancedItemViewHolder(AdvancedItemActionHandler(view), presenter, preferences, activity, row)
        holder.bind(AdvancedLabelItem(AdvancedItemId.DEVICE_NUMBER, "Device number", "", true, true))
        val field = row.findViewById<android.widget.EditText>(com.syvario.uc.R.id.advanced_label_item_field)
        // Subscribing before the edit lets the saved number be seen as the stream's latest value.
        val numbers = preferences.observeDeviceNumber().test()

        // The padded input " 5551 " is expected to be stored trimmed as "5551".
        field.setText(" 5551 ")
        // The listener is called directly with hasFocus false to act as the field losing focus,
        // without moving real focus.
        field.onFocusChangeListener.onFocusChange(field, false)

        assertEquals("5551", preferences.deviceNumber)
        assertEquals("5551", numbers.values().last())
    }
}
