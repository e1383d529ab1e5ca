/*
 * Walks the first-start onboarding on the sign-in screen from start to end. The test sets the
 * domain with SSO marked available and turns off location services and DND access, so each step
 * has something to ask. It pages through the rationale fragment, grants everything the system
 * request asks for, and answers the three follow-up dialogs in order. Finally it polls started
 * activities for the SSO endpoint. Each dialog is read as the latest alert dialog, so a dialog
 * shown out of order fails on its title.
 */
package app.notify

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.TextView
import app.connection.Screens
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in screen's onboarding on a first start: the rationale pages of the permissions not granted (the
 * microphone among them), the system's request for them, then location services, DND access and battery
 * optimisation, answered OK / Cancel / OK; onboarding is then done, so the SSO sign-in that the domain offers starts.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionFragmentTest {
    @get:Rule
    val screens = Screens()

    /**
     * The title is checked before pressing, so a dialog shown out of order fails here rather than
     * being answered. Idling afterwards lets the next dialog appear.
     */
    private fun answer(title: Int, button: Int) {
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(dialog.context.getString(title), dialog.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun onboardingAsksEachPermissionThenStartsTheSsoSignIn() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        graph.preferenceHelperProvider.get().preferences.putString("domain", "mercy-west.invalid")
        graph.samlSettingsProvider.get().apply {
            samlEndpoint = "https://sso.mercy-west.test/saml2/login"
            samlAttributes["mercy-west.invalid"] = true
        }
        val activity = screens.open(AuthenticationActivity::class.java).setup().get()
        // These are set after the screen opens but before the flow reaches its dialogs, so the
        // location and DND steps find services off and access missing.
        shadowOf(activity.application.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        shadowOf(activity.application.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(false)

        // The rationale pages, one per permission group not granted; OK moves on, the last one closes.
        val rationale = activity.supportFragmentManager.findFragmentByTag("permission_rationale")!!.requireView()
        val pages = mutableListOf<String>()
        for (page in 1..4) {
            // Expects exactly four pages: the step text reads page of 4, so with more or fewer
            // groups some wait never ends.
            val step = activity.getString(R.string.permission_rationale_step, page, 4)
            waitFor("rationale page $page") { rationale.findViewById<TextView>(R.id.step).text.toString() == step }
            pages.add(rationale.findViewById<TextView>(R.id.rationale).text.toString())
            rationale.findViewById<TextView>(R.id.next).performClick()
        }
        assertTrue(pages.toString(), activity.getString(R.string.permission_rationale_microphone) in pages)

        waitFor("the system's permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.RECORD_AUDIO))
        // Grants through the shadow application and then delivers the result by hand, because
        // Robolectric does not call onRequestPermissionsResult itself.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()

        answer(R.string.permission_location_title, DialogInterface.BUTTON_POSITIVE)
        // Answering Cancel here must still let onboarding finish.
        answer(R.string.request_permission_dnd_title, DialogInterface.BUTTON_NEGATIVE)
        answer(R.string.request_permission_doze_title, DialogInterface.BUTTON_POSITIVE)

        // The flag is read from the same preferences the domain was written to.
        assertTrue(graph.preferenceHelperProvider.get().preferences.getBoolean("doneRequestingPermissions", false))
        val started = mutableListOf<Intent>()
        waitFor("the SSO sign-in opened", 10) {
            // Started activities are collected across polls, because each read removes them from
            // the queue. A match needs the configured endpoint followed by a deviceid query.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.dataString?.startsWith("https://sso.mercy-west.test/saml2/login?deviceid=") == true }
        }
    }
}
