package app.coverage

import android.os.Looper
import android.view.View
import app.connection.ConnectionState2
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.tapFoundStaff
import app.connection.waitFor
import app.coverage.iq.CoverageIq
import app.coverage.iq.CoverageIqResult
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.search.extension.RosterSearchResults
import app.search.extension.SearchQuery
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.view.CustomNumberPicker
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * A coverage request: the main screen's day/time picker starts at the current time (AM and PM on offer), the span
 * picked in it goes to the server's coverage service, and its answer opens the directory to pick the colleague who
 * covers that span; the colleague picked there is asked to cover it and the directory closes.
 */
@RunWith(RobolectricTestRunner::class)
class CoverageRequestTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun thePickedSpanIsCheckedWithTheServerAndTheDirectoryOpensToPickWhoCovers() {
        // The server's coverage service answers the conflict check with the span to cover and creates the coverage
        // asked of Nadia, whom its directory search finds.
        val server = FakeServer { packet ->
            if (packet is SearchQuery) RosterSearchResults(true, false, listOf(RosterSearchItem().apply {
                id = "nadia@example.org"; fullName = "Nadia Roy"; type = RosterSearchItem.RosterItemType.USER }))
            else if (packet !is CoverageIq) null
            else if (packet.toXML().contains("type=\"create\"")) CoverageIqResult.Create("c-1", "", "", "nadia@example.org").apply { type = IQ.Type.RESULT }
            else CoverageIqResult.RequestorConflict("c-1", "2026-12-15T08:00:00Z", "2026-12-15T17:00:00Z").apply { type = IQ.Type.RESULT }
        }
        SignedInSession.signIn()
        session.connect(server, ConnectionState2.CONNECTED)
        val settings = session.app.settingsStoreProvider.get()
        settings.putSetting("coverageStartTime", "08:00")
        settings.putSetting("coverageEndTime", "17:00")
        // Messaging only: a tap on a colleague's row asks them to cover (no call with it).
        settings.putSetting("clientCallModes", "Messaging Only")
        val now = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val activity = session.open(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = activity.supportFragmentManager.findFragmentByTag("CustomDayTimePicker") as DayTimePickerDialog
        val view = picker.requireView()
        fun wheel(id: Int) = view.findViewById<CustomNumberPicker>(id)
        val meridian = wheel(R.id.startMeridianPicker)
        assertEquals(listOf("AM", "PM"), meridian.displayedValues.toList().subList(meridian.minValue, meridian.maxValue + 1))
        assertEquals(now.get(Calendar.AM_PM), meridian.value)
        assertEquals(if (now.get(Calendar.HOUR) == 0) 12 else now.get(Calendar.HOUR), wheel(R.id.startHourPicker).value)
        // The span ends tomorrow at 5 PM.
        wheel(R.id.endDayPicker).value = 1
        wheel(R.id.endHourPicker).value = 5
        wheel(R.id.endMinutePicker).value = 0
        wheel(R.id.endMeridianPicker).value = 1
        view.findViewById<View>(R.id.okBtn).performClick()
        // The server is asked off the main thread; its answer is shown on it.
        waitFor("the directory dialog") { activity.supportFragmentManager.fragments.any { it is DirectoryDialogFragment } }

        val request = server.requests.filterIsInstance<CoverageIq>().single().toXML()
        assertTrue(request.contains("type=\"requestor-conflict\""))
        val end = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 17); set(Calendar.MINUTE, 0) }
        // The picker may have opened in the minute after the one taken above.
        val starts = listOf(0, 1).map { "<start-time>" + StringUtils.formatXEP0082Date((now.clone() as Calendar).apply { add(Calendar.MINUTE, it) }.time) }
        assertTrue(request, starts.any(request::contains))
        assertTrue(request, request.contains("<stop-time>" + StringUtils.formatXEP0082Date(end.time)))
        val directory = activity.supportFragmentManager.fragments.filterIsInstance<DirectoryDialogFragment>().single()
        val arguments = directory.requireArguments().getParcelable<DirectoryDialogArguments>("args")!!
        assertEquals(DirectoryAction.COVERAGE_REQUEST, arguments.purpose)
        assertEquals("c-1", arguments.coverageRequestArguments!!.coverageId)

        // Nadia picked, the coverage is created and the directory closes.
        tapFoundStaff(activity, "nadia", "Nadia Roy")
        waitFor("the coverage created") { server.requests.any { it.toXML().contains("type=\"create\"") } }
        waitFor("the directory closes") { activity.supportFragmentManager.fragments.none { it is DirectoryDialogFragment } }
    }
}
