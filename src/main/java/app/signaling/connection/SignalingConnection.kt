package app.signaling.connection

import app.device.network.DeviceInformation
import app.log.Logger2
import app.network.NetworkService
import app.signaling.connection.internal.ListenerRegistrar
import app.signaling.connection.internal.SignalSender
import app.signaling.di.DeviceContext
import app.util.ListenerSet
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.MediaSessionManager
import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.connect.ConnectSignal
import com.syvario.uc.core.signaling.signals.connect.ConnectSignalBody
import com.syvario.uc.core.signaling.signals.touch.TouchSignal
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.flowables.ConnectableFlowable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.IOException
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The app's connection to the signalling gateway: opens the UDP transport, sends CONNECT and the
 * other signals through the tracked, acknowledged sender, hands received signals to listeners,
 * and publishes the connection state.
 */
class SignalingConnection(
    @JvmField val sender: SignalSender,
    private val deviceContext: DeviceContext,
    val webRTCCoreManager: MediaSessionManager,
    val deviceInformation: DeviceInformation,
    val log: Logger2,
    val voiceCurrentCallList: VoiceCurrentCallList,
    val networkService: NetworkService
) {
    /** Told of connection events; told onDisconnected() once the login has succeeded. */
    @JvmField
    val listeners = ListenerSet<SignalingListener>()

    val connectionStateSubject: BehaviorSubject<ConnectionState> =
        BehaviorSubject.createDefault(ConnectionState.Inactive)

    var state: ConnectionState
        get() = connectionStateSubject.value!!
        set(value) {
            log.debug(TAG, "State ${connectionStateSubject.value} -> $value")
            connectionStateSubject.onNext(value)
        }

    /** The gateway of the current session; null while there is none. */
    var gatewayAddress: InetAddress? = null
    var gatewayPort: Int? = null
    var sessionId: String? = null

    /**
     * Opens the transport to [host]:[port] and sends CONNECT tagged with a new session id.
     * Emits Success on CONNECT_SUCCESS, Failure on any error.
     */
    fun connect(host: String, port: Int): Single<ConnectSignalResult> =
        Single.fromCallable { InetAddress.getByName(host) }
            .flatMap { address ->
                val session = sender.holder.state.session.signaling.transport
                if (!session.callbacks.connectTo(address, port)) {
                    throw IOException("Could not open the connection to $host:$port")
                }
                val newSessionId = UUID.randomUUID().toString()
                // Replies carry the session id, and only tagged replies pass the session filter.
                session.tag = newSessionId
                sendWithResponses(ConnectSignal(connectBody()))
                    .filter { it.staticHeader.sequence == CONNECT_SUCCESS }
                    .firstOrError()
                    .map(ConnectSuccessMapper(this, address, port, newSessionId))
            }
            .onErrorReturn(LoginErrorMapper(this))

    private fun connectBody() = ConnectSignalBody(
        clientType = "Android",
        clientVersion = deviceInformation.getAppVersion(),
        clientTimeZone = deviceContext.zoneId.id,
        clientDeviceIdentifierType = "UUID",
        clientDeviceIdentifier = deviceInformation.getDeviceId(),
        clientReplyToIPAddress = deviceInformation.getIpAddress(),
        retransmitEnable = "true"
    )

    /** Every signal received from now on, in tracking order, until unsubscribed. */
    fun observeSignals(): Flowable<Signal> = Flowable.create(ListenerRegistrar(sender), BackpressureStrategy.BUFFER)

    /** Listens, then sends [signal] on subscription; emits every signal received after it. */
    fun sendWithResponses(signal: Signal): Flowable<Signal> =
        observeSignals().mergeWith(Completable.fromAction { sender.send(signal) })

    /** Sends [signal] on subscription. */
    fun sendSignal(signal: Signal): Completable = Completable.fromAction { sender.send(signal) }

    /** Sends [signal] now; the result tells whether it went out. */
    fun send(signal: Signal): Completable =
        try {
            sender.send(signal)
            Completable.complete()
        } catch (e: Exception) {
            log.error(TAG, "Failed to send signal ${signal.staticHeader.sequence}", e)
            Completable.error(e)
        }

    /**
     * Sends a TOUCH with [touchCode] (and [target]) now; the result replays the signals received
     * in the [RESPONSE_WINDOW_SECONDS] after it.
     */
    @JvmOverloads
    fun send(touchCode: String, target: String? = null): Flowable<Signal> =
        sendNow(TouchSignal(touchCode, target, false, false, false, null))

    /** Places a call: a TOUCH with the call code, the callee and the call's flags, sent now. */
    fun sendCall(
        callType: String,
        target: String,
        isBroadcast: Boolean,
        isUrgent: Boolean,
        context: String?
    ): Flowable<Signal> = sendNow(TouchSignal(callType, target, isBroadcast, isUrgent, false, context))

    /** Sends a TOUCH with [touchCode] on subscription; emits every signal received after it. */
    fun sendAndListen(touchCode: String): Flowable<Signal> =
        sendWithResponses(TouchSignal(touchCode, null, false, false, false, null))

    private fun sendNow(signal: Signal): Flowable<Signal> {
        val responses: ConnectableFlowable<Signal> = sendWithResponses(signal)
            .doOnError { log.error(TAG, "Failed to send signal ${signal.staticHeader.sequence}", it) }
            .take(RESPONSE_WINDOW_SECONDS, TimeUnit.SECONDS)
            .replay()
        responses.connect()
        return responses
    }

    /** Adds a listener for received signals, in tracking order. */
    fun addListener(listener: SignalListener) {
        sender.holder.state.session.listeners.listeners.add(listener)
    }

    /** Reports a failure on the connection: the transport is closed and the state carries it. */
    fun reportError(throwable: Throwable) {
        sender.holder.state.session.signaling.transport.callbacks.notifyError(throwable)
    }

    /** A request to the gateway failed: logged and reported on the connection. */
    fun handleError(throwable: Throwable) {
        log.error(TAG, "Signalling request failed", throwable)
        reportError(throwable)
    }

    companion object {
        private const val TAG = "SignalingConnection"
        private const val CONNECT_SUCCESS = 0x01000002
        const val RESPONSE_WINDOW_SECONDS = 30L
    }
}
