package app.chat

import android.app.NotificationManager
import android.content.Context
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application's start runs its app-wide tasks (AppDependencies, from the graph's
 * AppStateProvider): the notification channels exist and crashes are logged.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTasksTest {

    @Test
    fun theStartCreatesTheNotificationChannelsAndLogsCrashes() {
        val notifications = CoreApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (channel in listOf("USER_STATUS_2", "ALERTS", "FAILED_MESSAGES", "MESSAGES", "CALLS")) {
            assertNotNull(channel, notifications.getNotificationChannel(channel))
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is app.crash.LoggingUncaughtExceptionHandler)
    }
}
