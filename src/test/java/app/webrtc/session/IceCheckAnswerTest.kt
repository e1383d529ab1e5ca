package app.webrtc.session

import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignal
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalBody
import java.io.ByteArrayInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A call's media relay (the graph's MediaClient over its RtpProxy) is the ICE-lite side for the WebRTC engine: once
 * it has taken the gateway's offer, a STUN Binding request on its local port is answered with a success response
 * that maps the engine's address and is signed with the ICE password the relay offered.
 */
@RunWith(RobolectricTestRunner::class)
class IceCheckAnswerTest {

    @Test
    fun theRelayAnswersAConnectivityCheckSignedWithItsIcePassword() {
        val client = CoreApplication.instance.appComponent.mediaClientProviderReal.get()
        client.processRemoteOffer("1", "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n" +
            "m=audio 6000 RTP/AVP 0\r\na=rtpmap:0 PCMU/8000\r\na=sendrecv\r\n", true)
        waitFor("the relay's local endpoint") { client.localPort != null && client.iceAuthenticator != null }
        val password = client.iceAuthenticator!!.c
        val request = ByteBuffer.allocate(20).putShort(1).putShort(0).putInt(0x2112A442).put(ByteArray(12) { it.toByte() }).array()
        val reply = DatagramPacket(ByteArray(1500), 1500)
        DatagramSocket().use { engine ->
            engine.soTimeout = 500
            // The engine sends its check again until it is answered, as ICE agents do.
            waitFor("the check answered") {
                engine.send(DatagramPacket(request, 20, InetAddress.getLoopbackAddress(), client.localPort!!))
                try { engine.receive(reply); true } catch (e: SocketTimeoutException) { false }
            }
            val bytes = reply.data.copyOf(reply.length)
            val answer = ByteBuffer.wrap(bytes)
            assertEquals(0x0101, answer.getShort(0).toInt())
            assertArrayEquals(request.copyOfRange(8, 20), bytes.copyOfRange(8, 20))
            assertEquals(0x0020, answer.getShort(20).toInt())
            assertEquals(engine.localPort, (answer.getShort(26).toInt() xor 0x2112) and 0xffff)
            // MESSAGE-INTEGRITY (after the 12-byte XOR-MAPPED-ADDRESS) covers the message before it, its length counting it.
            val signed = bytes.copyOf(32).also { ByteBuffer.wrap(it).putShort(2, 36) }
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(password.toByteArray(), "HmacSHA1")) }
            assertEquals(0x0008, answer.getShort(32).toInt())
            assertArrayEquals(mac.doFinal(signed), bytes.copyOfRange(36, 56))
        }
        client.disconnect()
    }

    @Test
    fun aPromptEndingOnAPacketBoundarySendsThatPacketAndReportsTheEnd() {
        val proxy = CoreApplication.instance.appComponent.rtpProxyProvider.get()
        val ended = proxy.stateSubject.test()
        val endpoint = proxy.createEndpoint()
        DatagramSocket().use { far ->
            far.soTimeout = 500
            endpoint.socket = DatagramSocket()
            endpoint.remoteAddress = InetAddress.getLoopbackAddress()
            endpoint.remotePort = far.localPort
            endpoint.promptStream = ByteArrayInputStream(ByteArray(160))
            endpoint.promptPlaying = true
            repeat(2) { endpoint.sendPacket(DatagramPacket(ByteArray(172), 172)) }
            repeat(2) { far.receive(DatagramPacket(ByteArray(172), 172)) }
        }
        ended.assertValueCount(1)
        endpoint.close()
    }

    @Test
    fun aListenerWhoseSocketAJoinReplacedLeavesTheNewSocketOpen() {
        val endpoint = CoreApplication.instance.appComponent.rtpProxyProvider.get().createEndpoint()
        val joined = DatagramSocket()
        // As joinMulticastGroup does while the listener waits: the old socket closes and the new one takes its place.
        endpoint.socket = object : DatagramSocket() {
            override fun receive(p: DatagramPacket) { close(); endpoint.socket = joined; throw SocketException("Socket closed") }
        }
        UdpEndpoint.receiveLoop(endpoint)
        assertSame(joined, endpoint.socket)
        assertFalse(joined.isClosed)
        joined.close()
    }

    @Test
    fun aPromptTheGatewaySignalsReachesTheRelay() {
        SignedInSession.start()
        val graph = CoreApplication.instance.appComponent
        val prompts = graph.rtpProxyProvider.get().createEndpoint().playPromptSignalProcessor.observable.test()
        graph.signalingConnectionProvider.get().sender.holder.state.session.listeners.listeners
            .forEach { it.onSignal(PlayPromptSignal(PlayPromptSignalBody("s1", "c1", "alert.wav", true))) }
        prompts.assertValueCount(1)
    }
}
