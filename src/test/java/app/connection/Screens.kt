package app.connection

import android.app.Activity
import android.content.Intent
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The screens a test [open]s are closed after it, so none of their layout passes run into the next test. */
open class Screens : ExternalResource() {
    private val screens = ArrayList<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }

    override fun after() {
        screens.asReversed().forEach { it.close() }
        screens.clear()
    }
}
