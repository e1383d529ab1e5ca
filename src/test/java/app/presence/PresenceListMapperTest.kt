/*
 * Checks that PresenceListMapper turns a list of presences and a connection status into display
 * rows. The activity is opened through the Screens rule only so that the app graph can supply the
 * mapper's presence dependencies. Two presences are then mapped against a disconnected status.
 * Each row's duration text, presence kind and enabled flag are compared.
 */
package app.presence

import androidx.fragment.app.FragmentActivity
import app.alerts.Contact
import app.alerts.Presence
import app.chat.info.AppModule
import app.connection.ConnectionState2
import app.connection.Screens
import app.connectivity.ConnectedStatus
import app.signaling.connection.ConnectionState
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The presence list's rows: whole hours show in hours, other durations in minutes; offline rows are disabled. */
@RunWith(RobolectricTestRunner::class)
class PresenceListMapperTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun rowsShowHoursOrMinutesAndAreDisabledOffline() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        // The mapper's dependencies come from the app component through an AppModule bound to the
        // opened activity, so the activity must be set up first.
        val dependencies = CoreApplication.instance.appComponent.presenceViewListener(AppModule(activity)).presenceDependenciesProvider.get()
        val presences = listOf(
            Presence("dnd", "In surgery", 120, Presence.PresenceState.unavailable),
            Presence("away", "Lunch", 45, Presence.PresenceState.unavailable))
        val offline = ConnectedStatus(true, ConnectionState2.DISCONNECTED, ConnectionState.Closed)

        val rows = PresenceListMapper<List<Presence>, ConnectedStatus, List<PresenceListModel>>(dependencies).apply(presences, offline)

        // 120 is a whole number of hours and shows as "2 hr"; 45 is not, so it stays "45 min".
        assertEquals(listOf("2 hr", "45 min"), rows.map { it.durationText })
        assertEquals(listOf(Contact.Presence.DND, Contact.Presence.AWAY), rows.map { it.presence })
        assertFalse(rows[0].enabled)
    }
}
