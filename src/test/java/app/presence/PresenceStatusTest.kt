package app.presence

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.view.inputmethod.EditorInfo
import app.connection.PushConnection
import app.connection.Screens
import app.connection.waitFor
import app.contacts.db.tasks.PresenceHandler
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.ui.presence.PresenceActivity
import com.syvario.uc.ui.view.ClearableEditText
import com.syvario.uc.ui.widget.TextView
import org.jivesoftware.smack.XMPPConnection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's own presence: as the server gives it (a roster push naming her, then a presence from her own resource),
 * it reaches her contact row, which the toolbar's presence item shows; the item opens the presence screen, where a
 * typed status goes, with the current presence, to the messaging service (the graph's service connection) as one
 * send-presence message per Done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PresenceStatusTest.PlatformContentResolver::class])
class PresenceStatusTest {
    @get:Rule
    val screens = Screens()

    /**
     * Tells a change of a URI also to the observers of the URIs below it, as the platform does (a contact row's
     * observers hear of a change to the contacts table); Robolectric tells only those of the URI and above it.
     */
    @Implements(ContentResolver::class)
    class PlatformContentResolver : ShadowContentResolver() {
        private val observers = CopyOnWriteArrayList<Pair<Uri, ContentObserver>>()

        @Implementation
        override fun registerContentObserver(uri: Uri, notifyForDescendents: Boolean, observer: ContentObserver) {
            super.registerContentObserver(uri, notifyForDescendents, observer)
            observers.add(uri to observer)
        }

        @Implementation
        override fun unregisterContentObserver(observer: ContentObserver) {
            super.unregisterContentObserver(observer)
            observers.removeAll { it.second == observer }
        }

        @Implementation
        override fun notifyChange(uri: Uri, observer: ContentObserver?) {
            super.notifyChange(uri, observer)
            observers.filter { (below, it) -> it != observer && below.toString().startsWith("$uri/") }
                .forEach { it.second.dispatchChange(false, uri) }
        }
    }

    @Test
    fun herOwnPresenceShowsOnTheToolbarWhoseItemOpensThePresenceScreenWhereDoneSendsTheStatusOnce() {
        val connection = PushConnection()
        connection.startSession()
        val graph = CoreApplication.instance.appComponent
        // As the login's ConnectTask and ConnectionService.configureConnection bind the roster and its presence handler.
        y1.c.a.j0().i(connection)
        val service = graph.connectionServiceProvider.get()
        connection.roster.addRosterListener(PresenceHandler(connection, service.storage, service, service.keyValueStore, service.discoveryHelper, service.logger))
        // Signed in from her phone, as Smack's login records it.
        for ((field, value) in listOf("user" to "ann@example.org/phone", "authenticated" to true)) {
            XMPPConnection::class.java.getDeclaredField(field).apply { isAccessible = true }.set(connection, value)
        }
        val received = ArrayList<Message>()
        graph.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })

        connection.receive("<iq type='set' id='push1'><query xmlns='jabber:iq:roster'>" +
            "<item jid='ann@example.org' name='Ann Lee' subscription='both'/></query></iq>")
        val screen = screens.open(SettingsActivity::class.java).setup().get()
        fun item() = screen.toolbar.menu.findItem(R.id.menu_set_presence)
        waitFor("the toolbar's presence item offline") { item()?.contentDescription == screen.getString(R.string.offline_header) }
        connection.receive("<presence from='ann@example.org/phone' to='ann@example.org/phone'><show>chat</show><status>On the ward</status></presence>")
        waitFor("the toolbar's presence item available") { item().contentDescription == screen.getString(R.string.available_header) }

        screen.toolbar.menu.performIdentifierAction(R.id.menu_set_presence, 0)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PresenceActivity::class.java.name, started?.component?.className)
        val activity = screens.open(PresenceActivity::class.java, started).setup().get()
        waitFor("her status") { activity.findViewById<TextView>(R.id.contact_status).text.toString() == "On the ward" }

        activity.findViewById<View>(R.id.edit_status).performClick()
        val status = activity.findViewById<ClearableEditText>(R.id.custom_status)
        status.setText("Theatre 3 until 16:30")
        status.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Theatre 3 until 16:30"), received.filter { it.what == R.id.send_presence }.map { it.data.getString("status") })
    }
}
