package app.connection

import android.app.Activity
import android.content.Intent
import com.syvario.uc.core.app.CoreApplication
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * A test's app with its database open ([SignedInSession.open]), closed again after the test; [connect] hands the
 * session's graph to the connection service, and the screens made by [screen] are closed after the test, so none of
 * their layout passes run into the next test.
 */
class SignedInApp : ExternalResource() {
    val app get() = CoreApplication.instance.appComponent
    val helper get() = app.databaseHelperProvider.get()
    private val screens = ArrayList<ActivityController<*>>()

    override fun before() = SignedInSession.open()

    override fun after() {
        screens.asReversed().forEach { it.close() }
        helper.close()
    }

    fun connect(connection: t0 = t0(u("example.com")), state: ConnectionState2 = ConnectionState2.ACTIVE): DaggerXmppComponent =
        SignedInSession.connect(connection, state)

    fun <T : Activity> screen(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }
}
