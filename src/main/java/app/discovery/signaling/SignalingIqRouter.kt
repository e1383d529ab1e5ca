package app.discovery.signaling

import app.call.XmppConnectionListener
import app.discovery.signaling.model.UnsupportedIq
import org.jivesoftware.smack.Connection
import xmpp.reconnect.t0
import org.jivesoftware.smack.filter.PacketTypeFilter

class SignalingIqRouter(
    private val externalServiceDiscovery: TransportHolder
) : XmppConnectionListener {
    val packetSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<UnsupportedIq>()

    /**
     * Entries are keyed by the listener object, so each attach registers one new listener bound to
     * this connection.
     */
    override fun attach(xmppConnection: t0) {
        /*
         * Register a listener for incoming UnsupportedIq packets.
         */
        val listener = SignalingAckListener(this, xmppConnection)

        xmppConnection.addPacketListener(
            listener,
            PacketTypeFilter(UnsupportedIq::class.java),
        )
    }

    /**
     * Asks the server for its signalling services (XEP-0215 external service discovery): only the
     * syvario-signaling services with a port and a tcp or udp transport are kept.
     */
    fun discoverServices(): io.reactivex.rxjava3.core.Single<Services> = externalServiceDiscovery.connection
        .F(java.util.concurrent.Callable { SignalingCallable.INSTANCE.call() as app.discovery.signaling.model.ServicesIq }, UnsupportedIq::class.java)
        .map(ServicesExtractor).map(SignalingServiceMapper(this)).map { SignalingServicesWrapper.apply(it!!) }
}
