package app.notify

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.location.LocationManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The sign-in screen's permission steps: each needed step asks in turn, answered ones move on. */
@RunWith(RobolectricTestRunner::class)
class PermissionFragmentTest {
    @get:Rule
    val screens = Screens()

    private fun titleOf(dialog: AlertDialog) =
        dialog.findViewById<TextView>(R.id.dialog_title)!!.text.toString()

    @Test
    fun asksForDndAccessThenForBatteryOptimisation() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(false)

        activity.supportFragmentManager.beginTransaction().add(PermissionFragment(), "permissions").commitNow()
        ShadowLooper.idleMainLooper()

        val dnd = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.request_permission_dnd_title), titleOf(dnd))

        // Cancelling the DND step moves on to the doze step.
        dnd.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        val doze: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(dnd, doze)
        assertEquals(activity.getString(R.string.request_permission_doze_title), titleOf(doze))
    }
}
