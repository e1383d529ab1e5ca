package app.connection

import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ConnectionConfig
import app.discovery.DiscoveryManager
import app.discovery.ProvisionHolder
import app.discovery.ServiceFeaturesUpdater
import com.syvario.uc.core.app.CoreApplication
import org.jivesoftware.smackx.ServiceDiscoveryManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The session's graph, made as ConnectTask makes it once the connection is up, with the session's token and the
 * user's address stored and the microphone permission that the sign-in asks for granted (the server itself is not
 * reached).
 */
object SignedInSession {
    /** The app as the platform starts it, with its database open. */
    fun open() {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        CoreApplication.instance.appComponent.databaseHelperProvider.get().open()
    }

    /**
     * The session's graph over [connection] (no server features provisioned), handed to the connection service in
     * [state] as ConnectTask hands it on.
     */
    fun connect(connection: t0, state: ConnectionState2): DaggerXmppComponent {
        val component = graph(connection)
        CoreApplication.instance.appComponent.xmppConnectionComponentServiceProvider.get().apply {
            connectionComponent = component
            setStatus(state)
        }
        return component
    }

    /** The session's graph over [connection] (no server features provisioned), not handed on. */
    fun graph(connection: t0 = t0(u("example.org"))): DaggerXmppComponent = CoreApplication.instance.appComponent
        .createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(connection)) as DaggerXmppComponent

    /** The session's token and the user's address stored, and the microphone permission that the sign-in asks for granted. */
    fun signIn() {
        val graph = CoreApplication.instance.appComponent
        shadowOf(CoreApplication.instance).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        graph.settingsStore().putSetting("token", "session-token")
        graph.localContactServiceProvider.get().myJid = b.f.a.e.e("ann@example.org")
    }

    /** Signed in, with the session's graph over [over] (a connection from the app's factory when null), connected. */
    fun start(over: t0? = null): XmppComponent {
        open()
        signIn()
        val graph = CoreApplication.instance.appComponent
        val connection = over ?: graph.xmppConnectionFactoryProvider.get().createConnection("example.org", "example.org",
            graph.connectionServiceProvider.get().userSession)
        val config = ConnectionConfig(DiscoveryManager(graph.logger(), ServiceDiscoveryManager(connection)), connection)
        val component = graph.createComponent(ChatModule(), DeliveryModule(),
            ProvisionHolder(ServiceFeaturesUpdater(config, graph.settingsStore(), graph.performanceMonitor()), config), ConfigModule(connection))
        val connections = graph.xmppConnectionComponentServiceProvider.get()
        connections.connectionComponent = component
        connections.setStatus(ConnectionState2.CONNECTED)
        return component
    }
}
