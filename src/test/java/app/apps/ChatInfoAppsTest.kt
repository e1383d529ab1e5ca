/*
 * Runs a sign-in against a fake server, builds a chat-info graph and checks that the app link
 * named in the server's settings shows as one row and opens on tap. SettingsServer answers service
 * discovery with two features and each settings IQ with one app link, counting those requests. The
 * test drives completeLogin directly, asserts one settings request, asks the apps service for a
 * conversation's rows, binds them to a RecyclerView and clicks the first app icon. Robolectric's
 * package manager is given a handler for the link so the view intent can start.
 */
package app.apps

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Conversation
import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.FragmentModule
import app.chat.info2.ChatInfoComponentImpl
import app.chat.info2.ChatInfoFragmentArguments
import app.chat.info2.ChatInfoFragmentHolder
import app.chat.info2.ItemModel
import app.chat.info2.Request
import app.connection.ConnectionState
import app.connection.DaggerXmppComponent
import app.connection.PushConnection
import app.connection.Screens
import app.connection.SignedInSession
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicInteger
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.packet.DiscoverInfo
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The third-party apps that the server's settings name at the sign-in are stored once and show in a conversation's info
 * as the screen's graph builds its rows, and a tap on one opens its link in the app that handles it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoAppsTest {
    /**
     * The rule provides open(), used below to build the host activity.
     */
    @get:Rule
    val screens = Screens()

    /** Stands for the server: offers the features that the sign-in needs and answers each settings request with its service config, which names one app. */
    private class SettingsServer : PushConnection() {
        // Raised on each settings request; the test expects exactly one after the sign-in.
        val settingsRequests = AtomicInteger()

        override fun sendPacket(packet: Packet) {
            // The discovery reply reuses the request's packet ID so it matches the waiting
            // request.
            if (packet is DiscoverInfo) {
                val features = DiscoverInfo().apply {
                    packetID = packet.packetID
                    type = IQ.Type.RESULT
                    listOf("urn:xmpp:carbons:2", "urn:xmpp:mam:tmp").forEach(::addFeature)
                }
                // The discovery reply goes in as a built packet, while the settings reply below
                // goes in as XML for the registered parsers to read.
                collect(features)
            } else if (packet is IQ && packet.childElementXML.orEmpty().contains("type=\"settings\"")) {
                settingsRequests.incrementAndGet()
                // The settings name one app with a link, a label that becomes the row's label, and
                // an empty always element.
                receive("<iq type='result' id='${packet.packetID}'><query xmlns='http://vendor.example/ns/1.0' type='settings'>" +
                    "<parameters><parameter name='vocera.app-link.vitals'>vitals://open</parameter>" +
                    "<parameter name='vocera.app-link.vitals.label'>Vitals</parameter><parameter name='vocera.app-link.vitals.always'/>" +
                    "</parameters></query></iq>")
            }
        }
    }

    @Test
    fun anAppOfTheSignInsSettingsShowsOnceInTheChatInfoAndATapOpensIt() {
        val server = SettingsServer()
        // Signed in first over a connection of the app's factory, which registers the parsers of the server's replies.
        SignedInSession.start()
        // The second start uses the fake server; the cast reaches the session providers passed to
        // completeLogin.
        val session = SignedInSession.start(server) as DaggerXmppComponent
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        val conversation = Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE)
        helper.create(conversation)
        // The sign-in's steps as ConnectTask runs them (a token sign-in), which stop at the push registration (no token here).
        val service = app.connectionServiceProvider.get()
        // The login steps report through the emitter; onErrorComplete turns the expected stop at
        // push registration into completion, and blockingSubscribe waits for either.
        Observable.create<ConnectionState> { emitter ->
            service.completeLogin(service.logger, server, session.getContactsProvider(), session.getPresenceTracker(), emitter,
                service.fcmTokenManager, service.pushRegistry, session.getSecureStorage(), service.statusNotifier, session,
                service.notificationHelper, service.notificationQueue, service.keyValueStore, service.deviceSettings,
                CoreApplication.instance.packageManager, CoreApplication.instance.packageName, session.pushRegistration(), service.avatarManager,
                session.getClock(), session.getChatStore(), service.accountStore, CharArray(0), true)
        }.onErrorComplete().blockingSubscribe()
        // One request means the settings were fetched once during sign-in.
        assertEquals(1, server.settingsRequests.get())
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host fragment at once, before FragmentModule gets it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The returned graph is cast to reach its presenter and adapter providers.
        val graph = session.createAuthenticator(FragmentModule(host),
                ChatInfoFragmentHolder(ItemModel(), ChatInfoFragmentArguments("ann@example.org"))) as ChatInfoComponentImpl

        // The apps service can emit several Request values; the first Success holding an apps row
        // is taken, and the test fails after 10 seconds without one.
        val rows = graph.presenterProvider.get().appsService.getAppsForConversation(conversation, true, null)
                .filter { it is Request.Success && it.data.any { row -> row is ChatInfoAppsViewModel } }
                .timeout(10, TimeUnit.SECONDS).blockingFirst() as Request.Success
        // single() requires exactly one apps row among the results.
        val apps = rows.data.filterIsInstance<ChatInfoAppsViewModel>().single().apps
        assertEquals(listOf("Vitals"), apps.map { it.label })

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = graph.adapterProvider.get()
        list.adapter = adapter
        adapter.setItems(rows.data)
        adapter.notifyDataSetChanged()
        // Measuring and laying out the list makes it create its child views, which the search
        // below needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The apps row holds a nested grid; single() fails unless exactly one laid-out child has
        // it.
        val grid = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.chat_info_apps_list) }.single()
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 400)
        val open = Intent(Intent.ACTION_VIEW, Uri.parse("vitals://open"))
        // Registers an activity that handles a view intent for the link, so resolving that intent
        // finds one.
        shadowOf(activity.packageManager).addResolveInfoForIntent(open, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.vitals"; name = "Viewer" }
        })
        grid.getChildAt(0).findViewById<android.view.View>(R.id.app_icon).performClick()
        // Runs work the click posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is the intent the click started; its data must be the app's link.
        assertEquals("vitals://open", shadowOf(activity).nextStartedActivity.dataString)
    }
}
