package app.ui

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Usage analytics: what reaches the analytics service, and that conversation ids never do. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private val analytics = Analytics(AnalyticsTracker(firebase))

    @Test
    fun eventsAndScreensReachTheServiceUnderTheirNames() {
        val before = firebase.loggedEvents.size
        analytics.logEvent("ViewGenie")
        analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, true, null))
        analytics.trackScreenView("ViewUnitInfo")
        assertEquals(listOf("ViewGenie", "Call", Analytics.EVENT_SCREEN_VIEW),
            firebase.loggedEvents.drop(before))
    }

    @Test
    fun conversationIdsAreHashedNotSent() {
        val params = analytics.anonymize("room-42@conference.example")
        val hashed = params.getValue(Analytics.PARAM_CONVERSATION_ID)
        assertEquals(64, hashed.length)
        assertNotEquals("room-42@conference.example", hashed)
        assertEquals(params, analytics.anonymize("room-42@conference.example"))
        assertNotEquals(params, analytics.anonymize("room-43@conference.example"))
    }

    @Test
    fun nothingIsRecordedWhileCollectionIsOff() {
        val before = firebase.loggedEvents.size
        firebase.setAnalyticsCollectionEnabled(false)
        try {
            analytics.logEvent("Login")
            analytics.userProperties.setUserPropertyValue("Server", "off.example")
        } finally {
            firebase.setAnalyticsCollectionEnabled(true)
        }
        assertEquals(before, firebase.loggedEvents.size)
        assertTrue(firebase.getUserProperty("Server") != "off.example")
        analytics.userProperties.setUserPropertyValue("Server", "on.example")
        assertEquals("on.example", firebase.getUserProperty("Server"))
    }
}
