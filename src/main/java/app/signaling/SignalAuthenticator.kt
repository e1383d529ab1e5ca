/*
 * Runs the signaling login pipeline while started and logs out on stop. start refreshes the
 * queried gateways, maps them to UDP transport URIs and picks two. Each gateway is paired with the
 * first non-blank trimmed token, and logins run one after another until one reports Connected. The
 * chain then follows the connection state stream, and an error close becomes a stream error so
 * authenticationRetryHandler can resubscribe the whole chain. start and stop share both
 * disposables, so each cancels what the other left running.
 */
package app.signaling

import app.call.ClockProvider
import app.call.Lifecycle
import app.call.incoming2.GatewayRefreshMapper
import app.call.incoming2.SignalingGatewayManager
import app.call.incoming2.TransportUriMapper
import app.connection.ConnectionService
import app.discovery.signaling.Protocol
import app.log.ErrorLogConsumer
import app.log.Logger2
import app.rx.operators.empty.EmptyConsumer
import app.settings.SettingsStore
import app.signaling.connection.ConnectionResult
import app.signaling.connection.ConnectionState
import app.signaling.connection.SignalingConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Establishes signaling connection. Disposes the connection on [stop].
 */
class SignalAuthenticator(
    private val authenticationRetryHandler: ReconnectRetryController,
    val configurationRepository: SettingsStore,
    val connectionService: ConnectionService,
    val log: Logger2,
    val signalingConnection: SignalingConnection,
    private val signalAuthenticationService: SignalAuthenticationService,
    private val signalingGatewayManager: SignalingGatewayManager,
    val systemTimeService: ClockProvider,
) : Lifecycle {
    /**
     * Both begin already disposed, so the first dispose calls in start or stop have no effect.
     */
    private var loginDisposable = Disposable.disposed()
    private var logoutDisposable = Disposable.disposed()

    override fun start() {
        // Returning here also leaves any earlier login subscription untouched.
        if (configurationRepository.hasNonSyvarioVoiceMode()) return
        // The deadline is written only when absent: with now at 1,000,000 ms it stores 1,020,000;
        // an existing value is kept.
        val hasValue = configurationRepository.getBoxedLongSetting("signalingConnectUntil") != null
        if (!hasValue) {
            val newExpiration = System.currentTimeMillis() + CONNECT_WINDOW_MILLIS
            configurationRepository.putLong("signalingConnectUntil", newExpiration)
        }

        // Disposing the logout here means a start right after stop cancels a still pending logout.
        logoutDisposable.dispose()
        loginDisposable.dispose()
        loginDisposable = signalingGatewayManager.observeGatewaysQueried()
            .switchMap(GatewayRefreshMapper(signalingGatewayManager))
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap(TransportUriMapper(signalingGatewayManager, Protocol.UDP))
            .firstElement()
            .flatMapObservable(GatewayPicker)
            .flatMap { gateway ->
                configurationRepository.tokenObservable()
                    .map { it.orNull().orEmpty() }
                    .filter { !it.isBlank() }
                    .map { it.trim() }
                    .firstElement()
                    .toObservable()
                    .map(ConnectParamsMapper(this, gateway))
            }
            .concatMap(::login)
            .filter(SuccessStatePredicate)
            .firstOrError()
            .flatMapObservable { signalAuthenticationService.signalingConnection.connectionStateSubject }
            .flatMap(ResultToObservable)
            .doOnError { signalingConnection.state = ConnectionState.ClosedWithError(it) }
            // Catch it or else the stream terminates
            .retryWhen(authenticationRetryHandler)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    configurationRepository.putLong("signalingConnectUntil", System.currentTimeMillis())
                },
                {
                    // Reached only when the retryWhen handler ends with an error instead of
                    // resubscribing.
                    log.error(TAG, "Error", it)
                },
            )
    }

    override fun stop() {
        loginDisposable.dispose()
        logoutDisposable.dispose()
        logoutDisposable = signalAuthenticationService.logout()
            .subscribe(
                EmptyConsumer.INSTANCE,
                ErrorLogConsumer<Any>(log, TAG, "Error logging out")
            )
    }

    /**
     * Connects to the host and port, logs in with the token, and turns connect or login failures
     * into a result value instead of an error.
     */
    private fun login(info: AuthenticationInformation): Observable<ConnectionResult> {
        val (domain, port, token, reconnect) = info

        signalAuthenticationService.log.debug(
            "SignalAuthenticationSer",
            "Attempting authentication with {domain=$domain, port=$port}"
        )
        val connectTask = signalAuthenticationService.signalingConnection.connect(domain, port)
        val loginTask = connectTask
            .flatMap(TokenLoginMapper(signalAuthenticationService, token, reconnect))
            .onErrorReturn(ThrowableToAuthFailureMapper)
            .doOnSuccess(AuthResultLogger(signalAuthenticationService))

        // The 8-second limit covers connect and login together, so a slow connect leaves less time
        // for login; the timeout error goes to AuthErrorMapper.
        return loginTask.timeout(8, TimeUnit.SECONDS, Schedulers.io())
            .onErrorReturn(AuthErrorMapper(this))
            .flatMapMaybe(AuthTaskResultMapper(this))
            .toObservable()
    }

    /**
     * firstOrError fails the chain when both picked gateways finish without this result, and that
     * failure reaches retryWhen.
     */
    private object SuccessStatePredicate : Predicate<ConnectionResult> {
        override fun test(t: ConnectionResult): Boolean = t === ConnectionResult.Connected
    }

    /**
     * An error close becomes a stream error that triggers retryWhen, Closed completes, and any
     * other state gives an Observable that never emits, so the subscription stays open.
     */
    private object ResultToObservable : Function<ConnectionState, Observable<ConnectionResult>> {
        override fun apply(t: ConnectionState): Observable<ConnectionResult> {
            return when (t) {
                is ConnectionState.ClosedWithError -> Observable.error(t.throwable)
                ConnectionState.Closed -> Observable.empty()
                else -> Observable.never()
            }
        }
    }

    companion object {
        private const val TAG = "SignalAuthenticationTask"
        /**
         * Length of the window written to signalingConnectUntil on the first start.
         */
        private val CONNECT_WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(20)
    }
}
