/*
 * Runs the main screen against a fake server inside the signed-in app from the SignedInApp rule.
 * The anonymous t0 subclass overrides H, the request-and-reply call, so every device settings GET
 * is answered locally. The test connects with that server, creates MainActivity, and then polls
 * the settings store until the server's values have been applied.
 */
package b.a.a.d.devicesettings

import app.connection.ConnectionState2
import app.connection.SignedInApp
import app.connection.waitFor
import app.devicesettings.DeviceSettingsRequestIQ
import app.devicesettings.DeviceSettingsResponseIQ
import app.ui.recentduration.RecentDurationType
import com.syvario.uc.ui.MainActivity
import io.reactivex.rxjava3.core.Single
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** The main screen loads the device settings stored on the server and applies them to the local settings. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsLoadTest {

    @get:Rule
    val session = SignedInApp()

    /** The server's side of the exchange: a GET of the device settings is answered with these. */
    private val server = object : t0(u("example.org")) {
        // Builds the request from the callable itself, so a request that is not a
        // DeviceSettingsRequestIQ fails the cast and the test.
        override fun <P : Packet> H(request: Callable<P>, replyFilter: PacketFilter, timeout: Long, unit: TimeUnit): Single<Packet> {
            val get = request.call() as DeviceSettingsRequestIQ
            assertEquals(IQ.Type.GET, get.type)
            // The reply copies the request's packetID and is marked RESULT, as an answer to that
            // GET. Its duration of 1_800 is what the test expects to read back as MINUTES_30.
            return Single.just(DeviceSettingsResponseIQ(DeviceSettings(filterEnabled = true, duration = 1_800, quickTipsShown = true))
                .apply { packetID = get.packetID; type = IQ.Type.RESULT })
        }
    }

    @Test
    fun theMainScreenAppliesTheServersDeviceSettings() {
        val settings = session.app.settingsStoreProvider.get()
        // Connects with the fake server already in the CONNECTED state.
        session.connect(server, ConnectionState2.CONNECTED)

        // create() runs only onCreate, which is enough for the screen to load the settings.
        session.open(MainActivity::class.java).create()

        // The load happens off the test thread, so the check polls until the duration arrives.
        waitFor("the server's duration applied") { settings.recentDurationObservable().blockingFirst() == RecentDurationType.MINUTES_30 }
        assertTrue(settings.quickTipsShownObservable().blockingFirst())
    }
}
