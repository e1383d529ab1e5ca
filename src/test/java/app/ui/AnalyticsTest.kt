/*
 * Robolectric tests of the Analytics object from the app's component, read back through the
 * FirebaseAnalytics instance's logged events and user properties. The log is shared across calls,
 * so event tests count from a size taken first. anonymize returns the conversation parameters: a
 * 64-character hash in place of the id, plus a type looked up from the app database when the
 * conversation is stored. notificationCategory maps notification titles to fixed category names.
 */
package app.ui

import app.alerts.Alert
import app.alerts.Conversation
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * Usage analytics as the app's graph builds it: what reaches the analytics service, that conversation
 * ids never do (only their hash and the stored conversation's kind), and the categories of tapped
 * notifications.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private val app = CoreApplication.instance.appComponent
    private val analytics = app.analyticsProvider.get()

    @Test
    fun eventsAndScreensReachTheServiceUnderTheirNames() {
        // Baseline size, because events logged earlier in the process stay in the list.
        val before = firebase.loggedEvents.size
        analytics.logEvent("ViewGenie")
        analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, true, null))
        analytics.trackScreenView("ViewUnitInfo")
        // A screen view is logged under EVENT_SCREEN_VIEW, not under the screen's name.
        assertEquals(listOf("ViewGenie", "Call", Analytics.EVENT_SCREEN_VIEW),
            firebase.loggedEvents.drop(before))
    }

    @Test
    fun conversationIdsAreHashedNotSent() {
        val params = analytics.anonymize("room-42@conference.example")
        val hashed = params.getValue(Analytics.PARAM_CONVERSATION_ID)
        // The hash has a fixed length of 64 characters. The same id always gives equal parameters,
        // and a different id gives different ones.
        assertEquals(64, hashed.length)
        assertNotEquals("room-42@conference.example", hashed)
        assertEquals(params, analytics.anonymize("room-42@conference.example"))
        assertNotEquals(params, analytics.anonymize("room-43@conference.example"))
    }

    @Test
    fun nothingIsRecordedWhileCollectionIsOff() {
        val before = firebase.loggedEvents.size
        firebase.setAnalyticsCollectionEnabled(false)
        // The finally block turns collection back on even if a call throws, so later tests still
        // record.
        try {
            analytics.logEvent("Login")
            analytics.userProperties.setUserPropertyValue("Server", "off.example")
        } finally {
            firebase.setAnalyticsCollectionEnabled(true)
        }
        assertEquals(before, firebase.loggedEvents.size)
        // A property set while collection was off is not stored, while one set after it is turned
        // back on is.
        assertTrue(firebase.getUserProperty("Server") != "off.example")
        analytics.userProperties.setUserPropertyValue("Server", "on.example")
        assertEquals("on.example", firebase.getUserProperty("Server"))
    }

    @Test
    fun conversationsAreReportedWithTheirKindAndAlertLevel() {
        // anonymize looks the conversation up in the database, so it is opened here and closed in
        // finally.
        val helper = app.databaseHelperProvider.get().also { it.open() }
        try {
            val alert = Alert("Code blue, room 4", Alert.Priority.MEDIUM, Date(1000), "srv-7")
            helper.create(alert)
            val room = Conversation("room-4@conference.example", "Room 4", Conversation.ConversationType.MUC_WITH_ALERT)
            room.setAlert(alert)
            room.setPatientJid("patient-9@example.org")
            helper.create(room)
            // A MUC_WITH_ALERT room with a patient and a MEDIUM alert is reported as
            // "PatientLinkAlertM", while room-5, never stored, gets no type.
            assertEquals("PatientLinkAlertM", analytics.anonymize("room-4@conference.example")[Analytics.PARAM_CONVERSATION_TYPE])
            assertNull(analytics.anonymize("room-5@conference.example")[Analytics.PARAM_CONVERSATION_TYPE])
        } finally {
            helper.close()
        }
    }

    @Test
    fun tappedNotificationsAreCategorizedByTheTitlesTheAppGivesThem() {
        // Titles with extra text after the known part still map, as with "(Ward 5)" and ": Code
        // blue"; an unknown title gives null.
        assertEquals("MissedUrgentCall", analytics.notificationCategory("Missed urgent call (Ward 5)"))
        assertEquals("Page", analytics.notificationCategory("Page"))
        assertEquals("NoResponse", analytics.notificationCategory("No response: Code blue"))
        assertNull(analytics.notificationCategory("Ward 5 handover"))
    }
}
