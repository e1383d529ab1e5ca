package app.chat.factory

import android.os.Looper
import app.connection.SignedInSession
import com.syvario.uc.R
import com.syvario.uc.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen asks, while the app's notifications are held back, to turn them on with two buttons that say what
 * they do: "Open settings" goes to the app's notification settings, and the question is not asked again at once.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationStatusDialogTest {

    @Test
    fun openTakesTheUserToTheNotificationSettings() {
        SignedInSession.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("TAG") as NotificationStatusDialog
        val buttons = listOf(R.id.cancel, R.id.open).map { dialog.requireView().findViewById<android.widget.Button>(it) }
        assertEquals(listOf("Cancel", "Open settings"), buttons.map { it.text.toString() })
        buttons.single { it.text.toString() == "Open settings" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertNull(activity.supportFragmentManager.findFragmentByTag("TAG"))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("TAG"))
        controller.pause().stop().destroy()
    }
}
