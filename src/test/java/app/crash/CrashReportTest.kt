package app.crash

import app.connection.SignedInSession
import app.connection.waitFor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Once signed in, crash reports carry the user's address and the device's hardware id and firmware. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @Test
    fun reportsCarryTheUserAndTheDevice() {
        SignedInSession.start()
        val crashlytics = FirebaseCrashlytics.getInstance()
        waitFor("the user's id") { crashlytics.userId == "ann@example.org" }
        assertEquals(setOf("Hardware Id", "Firmware"), crashlytics.customKeys.keys)
    }
}
