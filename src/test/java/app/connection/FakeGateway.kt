package app.connection

import com.syvario.uc.core.app.CoreApplication
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The signalling gateway's side: a UDP socket on this machine that the app's signalling transport is pointed at (as
 * `SignalingConnection.connect` points it), reading the signals the app sends.
 */
class FakeGateway : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }

    init {
        CoreApplication.instance.appComponent.signalingConnectionProvider.get().sender.holder.state.session.signaling.transport
            .callbacks.connectTo(InetAddress.getLoopbackAddress(), socket.localPort)
    }

    /** The text of the first signal the app sends whose text holds [part] (its JSON body is readable as text). */
    fun awaitSignal(part: String): String {
        while (true) {
            val packet = DatagramPacket(ByteArray(102400), 102400)
            socket.receive(packet)
            val text = String(packet.data, 0, packet.length, Charsets.ISO_8859_1)
            if (text.contains(part)) return text
        }
    }

    override fun close() = socket.close()
}
