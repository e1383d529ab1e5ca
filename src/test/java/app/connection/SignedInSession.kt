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
import xmpp.reconnect.t0
import y1.c.a.u

/** The session's graph, made as ConnectTask makes it once the connection is up (the server itself is not reached). */
object SignedInSession {
    fun start(): XmppComponent {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        graph.databaseHelperProvider.get().open()
        val connection = t0(u("example.org"))
        val config = ConnectionConfig(DiscoveryManager(graph.logger(), ServiceDiscoveryManager(connection)), connection)
        val component = graph.createComponent(ChatModule(), DeliveryModule(),
            ProvisionHolder(ServiceFeaturesUpdater(config, graph.settingsStore(), graph.performanceMonitor()), config), ConfigModule(connection))
        val connections = graph.xmppConnectionComponentServiceProvider.get()
        connections.connectionComponent = component
        connections.setStatus(ConnectionState2.CONNECTED)
        return component
    }
}
