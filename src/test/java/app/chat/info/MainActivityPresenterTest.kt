package app.chat.info

import app.connection.ConnectionState2
import app.connection.SignedInApp
import app.coverage.DayTimePickerDialog
import com.syvario.uc.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The main screen gets its presenter from the connection's graph; on start the presenter opens the
 * coverage day/time picker for a stored start and end time, and clears them.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPresenterTest {

    @get:Rule
    val session = SignedInApp()

    @Test
    fun startOpensTheStoredCoveragePickerAndClearsIt() {
        val settings = session.app.settingsStoreProvider.get()
        settings.putSetting("coverageStartTime", "08:00")
        settings.putSetting("coverageEndTime", "17:00")
        session.connect(t0(u("example.org")), ConnectionState2.CONNECTED)

        val activity = session.open(MainActivity::class.java).create().get()
        activity.supportFragmentManager.executePendingTransactions()

        assertNotNull(activity.presenter)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CustomDayTimePicker") is DayTimePickerDialog)
        assertEquals("", settings.getSetting("coverageStartTime").f(""))
    }
}
