/*
 * Finishes a connect exchange. When a success signal arrives, it stores the gateway address, port
 * and session id given at construction on the shared connection and marks the connection
 * Connected. It then reads the signal body to set the loopback address and the retransmit flag.
 */
package app.signaling.connection

import app.util.coalesce
import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.connectsuccess.ConnectSuccessSignal
import io.reactivex.rxjava3.functions.Function
import java.net.InetAddress

/**
 * Maps a successful ConnectSuccessSignal to a ConnectSignalResult.Success.
 * Also stores the client address from the response.
 */
class ConnectSuccessMapper(
    private val connection: SignalingConnection,
    private val clientAddress: InetAddress,
    private val port: Int,
    private val sessionId: String
) : Function<Signal, ConnectSignalResult> {
    override fun apply(msg: Signal): ConnectSignalResult {
        connection.gatewayAddress = clientAddress
        connection.gatewayPort = port
        connection.sessionId = sessionId
        connection.state = ConnectionState.Connected
        // The cast throws ClassCastException for any other signal type, so only connect-success
        // signals may reach this mapper.
        val body = (msg as ConnectSuccessSignal).connectSuccessSignalBody
        // The result of coalesce is resolved by InetAddress.getByName, which throws
        // UnknownHostException if the text cannot be resolved.
        val clientIP = body.clientIP.coalesce(connection.deviceInformation.getIpAddress())
        connection.webRTCCoreManager.loopbackAddress =
            InetAddress.getByName(clientIP)
        val useRetransmit =
            body.retransmitEnable.coalesce("false").toBoolean()
        // The session id in the result comes from the reply's dynamic header, not from the
        // constructor's sessionId.
        val responseSessionId =
            msg.dynamicHeader.text
        return ConnectSignalResult.Success(responseSessionId, useRetransmit)
    }
}
