/*
 * Each test opens the database, shows a PinFragment tagged "pin" in a plain activity and sends the
 * PIN-result broadcast through the app's broadcast manager. It then checks three things: the PIN
 * dialog is gone, the single confirm dialog has the expected title, and the stored PIN status is
 * as expected. A "pin_result" extra that holds a message is a failure; a null extra is a success.
 */
package app.pin.expiry

import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.event.VinaAction
import app.ui.common.ConfirmDialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.settings.pin.PinFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The result of a PIN change, broadcast by the messaging service, closes the PIN dialog: a failure
 * says so and stores nothing; a success stores the PIN status and, signed out, says it is set.
 */
@RunWith(RobolectricTestRunner::class)
class PinChangeResultReceiverTest {
    @get:Rule
    val screens = Screens()

    private val graph = CoreApplication.instance.appComponent

    private fun changeAndReceive(failure: String?): FragmentActivity {
        graph.databaseHelperProvider.get().open()
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        PinFragment().show(activity.supportFragmentManager, "pin")
        // Idling lets the dialog be added before the result is broadcast.
        ShadowLooper.idleMainLooper()
        // The failure message travels as the extra; null marks a success.
        graph.engageBroadcastManagerProvider.get().sendBroadcast(VinaAction.VINA_PIN_RESULT.createIntent().putExtra("pin_result", failure))
        ShadowLooper.idleMainLooper()
        // A fragment that can no longer be found counts the same as one that is no longer added.
        assertFalse(activity.supportFragmentManager.findFragmentByTag("pin")?.isAdded ?: false)
        return activity
    }

    private fun shownTitle(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().requireArguments().getString("title")

    /**
     * Takes the first emitted status and returns b() when c() is true, otherwise null.
     */
    private fun pinStatus() = graph.settingsStoreProvider.get().pinStatusObservable().blockingFirst().let { if (it.c()) it.b() else null }

    @Test
    fun aFailedChangeSaysSoAndStoresNothing() {
        val activity = changeAndReceive("The PIN could not be changed")
        assertEquals(activity.getString(R.string.failed_pin_title), shownTitle(activity))
        // A failed change leaves this null.
        assertEquals(null, pinStatus())
    }

    @Test
    fun aSuccessfulChangeStoresThePinStatus() {
        val activity = changeAndReceive(null)
        assertEquals(activity.getString(R.string.settings_pin_set_pin_success_message), shownTitle(activity))
        // A successful change stores YES.
        assertEquals(PinStatus.YES, pinStatus())
    }
}
