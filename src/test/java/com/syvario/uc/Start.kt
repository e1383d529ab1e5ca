package com.syvario.uc

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connection.Screens
import app.connection.waitFor
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as the platform does it: the manifest's Application (created by Robolectric), its content
 * providers, then the activity that a home screen finds under MAIN/LAUNCHER; prints the texts a user sees on it and
 * on its dialog, and on the screen it opens (on a first start, with no domain saved, the advanced settings).
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val screens = Screens()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.applicationInfo.className, app.javaClass.name)
        assertSame(app, CoreApplication.instance)
        println("Application ${app.javaClass.name}")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java), it.authority) }
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(home, 0).single().activityInfo
        val screen = show(home.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        val opened = shadowOf(screen).nextStartedActivity
        assertNotNull("the first start opens a screen", opened)
        show(opened)
    }

    /** Opens the screen [intent] names as the platform does, and prints its texts and those of its dialog. */
    private fun show(intent: Intent): Activity {
        ShadowDialog.reset()
        val activity = screens.open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        waitFor("the screen's texts", 10) { texts(activity.window.decorView).isNotEmpty() && dialogs().all { texts(it.window!!.decorView).isNotEmpty() } }
        println("Screen ${activity.javaClass.name}: ${texts(activity.window.decorView)}")
        dialogs().forEach { println("  its dialog: ${texts(it.window!!.decorView)}") }
        assertTrue(texts(activity.window.decorView).isNotEmpty())
        return activity
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull((view.text.takeIf { it.isNotBlank() } ?: view.hint)?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
