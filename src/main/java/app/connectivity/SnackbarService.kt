/*
 * Turns connection status, settings and voice status into UI messages for snackbars. Two pipelines
 * share one shape: combineLatest over a filtered connection-status stream and settings streams,
 * distinctUntilChanged on a private data class, then a map that picks one enum value by branch
 * order. observeSnackbarState also folds in the voice status and the current call count, while
 * observeConnectionState does not. The show methods subscribe on the io scheduler and deliver
 * results on the Android main thread, logging errors under LOG_TAG. showConnectionSnackbar and
 * showConversationSnackbar take a single value, while showConnectionStateSnackbar keeps reporting
 * changes until disposed.
 */
package app.connectivity

import app.alerts.Conversation
import app.alerts.Conversation.Role
import app.engage.query.DialerType
import app.log.Logger2
import app.settings.SettingsStore
import app.signaling.connection.ConnectionState
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import javax.inject.Inject

/**
 * Class that observes connectivity changes and emits messages to tell UI what to display
 * based on connectivity of the systems or state of the voice channels.
 *
 * @property connectionStatusService the connection status service gives the connection status
 */
class SnackbarService @Inject constructor(
    private val connectionStatusService: ConnectionStateSource,
    private val configurationRepository: SettingsStore,
    private val voiceStatusService: VoiceStatusService,
    private val voiceCurrentCallList: VoiceCurrentCallList,
    private val log: Logger2
) {
    /* Listen to connection status and VAA State together */
    fun observeSnackbarState(): Observable<SnackbarMessage> {
        // combineLatest emits nothing until each of the four sources has emitted once, then emits
        // again whenever any one of them changes. Statuses whose signaling state equals
        // ConnectionState.Connected are filtered out before combining, so such updates leave the
        // previously combined status in place.
        return Observable.combineLatest(
            connectionStatusService.observeState()
                .filter { connectedStatus: ConnectedStatus ->
                    connectedStatus
                            .signalingConnectionState != ConnectionState.Connected
                },
            configurationRepository.directAccessNumberObservable(),
            configurationRepository.clientCallModeObservable(),
            voiceStatusService.getStatusObservable()
        ) { connectedStatus: ConnectedStatus, directAccessNumber: b.f.a.e<String>, clientCallMode: DialerType, voiceStatus: VoiceStatus ->
            return@combineLatest ConnectionAndVaaAndVoiceStatus(connectedStatus, directAccessNumber, clientCallMode, voiceStatus)
        }
            .distinctUntilChanged()
            .map(object : Function<ConnectionAndVaaAndVoiceStatus, SnackbarMessage> {
                override fun apply(t: ConnectionAndVaaAndVoiceStatus): SnackbarMessage {
                    val connectedStatus = t.connectedStatus
                    val clientCallMode = t.clientCallMode
                    val voiceStatus = t.voiceStatus

                    // Branch order sets precedence: XMPP down wins, then the cell-call flag, then
                    // two calls or ongoing video, and only then the signaling checks for the
                    // SYVARIO_VOICE dial mode.
                    val snackbarMessage: SnackbarMessage = if (connectedStatus.isXmppConnected) {
                        if (voiceStatus.isCellCellIdle) {
                            SnackbarMessage.ACTIVE_THIRD_PARTY_CALL
                        } else if (voiceCurrentCallList.countCalls() == 2 || voiceStatus.isVideoOngoing) {
                            SnackbarMessage.TOO_MANY_SYVARIO_CALLS
                        } else if (clientCallMode === DialerType.SYVARIO_VOICE) {
                            val signalingConnectionState = connectedStatus.signalingConnectionState
                            if (signalingConnectionState is ConnectionState.Authenticated) {
                                if (signalingConnectionState.voiceAvailable) {
                                    SnackbarMessage.ACTIVE
                                } else {
                                    SnackbarMessage.VOICE_SERVER_DOWN
                                }
                            } else if (signalingConnectionState == ConnectionState.Connected) {
                                SnackbarMessage.ACTIVE
                            } else if (t.directAccessNumber.c()) {
                                SnackbarMessage.ACTIVE
                            } else {
                                SnackbarMessage.OFF_PREM_XMPP_CONNECTED_VAA_DOWN
                            }
                        } else {
                            SnackbarMessage.ACTIVE
                        }
                    } else {
                        SnackbarMessage.OFF_PREMISE_XMPP_DOWN
                    }

                    return snackbarMessage
                }
            })
    }

    /* Listen to connection status and VAA State together */
    fun observeConnectionState(): Observable<ConnectivityState> {
        // Uses the same combining and filtering as observeSnackbarState but without the voice
        // status, so call count, video and the cell-call flag have no effect here. A true
        // directAccessNumber.c() yields OFF_PREM_CELLULAR_CALLING here rather than ACTIVE.
        return Observable.combineLatest(
            connectionStatusService.observeState()
                .filter { connectedStatus: ConnectedStatus ->
                    connectedStatus
                            .signalingConnectionState != ConnectionState.Connected
                },
            configurationRepository.directAccessNumberObservable(),
            configurationRepository.clientCallModeObservable()
        ) { connectedStatus: ConnectedStatus, directAccessNumber: b.f.a.e<String>, clientCallMode: DialerType ->
            return@combineLatest ConnectionAndVAAStatus(connectedStatus, directAccessNumber, clientCallMode)
        }
            .distinctUntilChanged()
            .map(object : Function<ConnectionAndVAAStatus, ConnectivityState> {
                override fun apply(t: ConnectionAndVAAStatus): ConnectivityState {
                    val connectedStatus = t.connectedStatus
                    val clientCallMode = t.clientCallMode
                    // XMPP down gives OFFLINE. Any dial mode other than SYVARIO_VOICE gives ACTIVE
                    // without looking at the signaling state.
                    val connectionState: ConnectivityState = if (connectedStatus.isXmppConnected) {
                        if (clientCallMode === DialerType.SYVARIO_VOICE) {
                            val signalingConnectionState = connectedStatus.signalingConnectionState
                            if (signalingConnectionState is ConnectionState.Authenticated) {
                                if (signalingConnectionState.voiceAvailable) {
                                    ConnectivityState.ACTIVE
                                } else {
                                    ConnectivityState.CALLING_DISCONNECTED
                                }
                            } else if (signalingConnectionState == ConnectionState.Connected) {
                                ConnectivityState.ACTIVE
                            } else if (t.directAccessNumber.c()) {
                                ConnectivityState.OFF_PREM_CELLULAR_CALLING
                            } else {
                                ConnectivityState.CALLING_DISCONNECTED
                            }
                        } else {
                            ConnectivityState.ACTIVE
                        }
                    } else {
                        ConnectivityState.OFFLINE
                    }

                    return connectionState
                }
            })
    }

    /**
     * State connection show snackbar string.
     *
     * @param func the observer
     * @return the disposable
     */
    fun showConnectionSnackbar(func: Function1<SnackbarMessage, Unit>): Disposable {
        // first(ACTIVE) takes one value, or ACTIVE if the stream completes empty, and the filter
        // then drops ACTIVE. As a result func runs at most once and only for a non-active message.
        // The returned Disposable cancels the wait for that first value.
        return observeSnackbarState().distinctUntilChanged().first(SnackbarMessage.ACTIVE)
            .filter { t: SnackbarMessage -> t !== SnackbarMessage.ACTIVE }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ connectionState: SnackbarMessage -> func(connectionState) },
                { t: Throwable? -> log.error(LOG_TAG, "Error: Unable to display Snackbar", t) },
                Functions.EMPTY_ACTION
            )
    }

    /**
     * State connection show snackbar string.
     *
     * @param func the observer
     */
    fun showConversationSnackbar(conversation: Conversation, func: Function1<SnackbarDisplay, Unit>): Unit {
        // firstElement takes only the first message. A SPY role or an expired conversation
        // replaces it with a conversation display unless the message is OFF_PREMISE_XMPP_DOWN, and
        // expiry wins over SPY. Example: an expired SPY conversation with ACTIVE gives an EXPIRED
        // display, while the same conversation with OFF_PREMISE_XMPP_DOWN gives the connection
        // display.
        observeSnackbarState().distinctUntilChanged().firstElement().map(object : Function<SnackbarMessage, SnackbarDisplay> {
            override fun apply(t: SnackbarMessage): SnackbarDisplay = when {
                (conversation.role === Role.SPY || conversation.isExpired) && t !== SnackbarMessage.OFF_PREMISE_XMPP_DOWN -> {
                    if (conversation.isExpired) {
                        ConversationStateDisplay(ConversationEndReason.EXPIRED)
                    } else {
                        ConversationStateDisplay(ConversationEndReason.ARCHIVED)
                    }
                }
                else -> ConnectionStateForSnackbarDisplay(t)
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ connectionState: SnackbarDisplay -> func(connectionState) },
                { t: Throwable? -> log.error(LOG_TAG, "Error: Unable to display Snackbar", t) },
                Functions.EMPTY_ACTION
            )
    }

    /**
     * State to show snackbar string for various connectivity states.
     *
     * @param func the observer is connection state based snackbar
     * @return the disposable
     */
    fun showConnectionStateSnackbar(func: Function1<ConnectivityState, Unit>): Disposable {
        // Stays subscribed and calls func on each change to a non-active state. Example: the
        // sequence OFFLINE, ACTIVE, OFFLINE passes distinctUntilChanged as three values and the
        // filter drops ACTIVE, so func receives OFFLINE twice. The return to ACTIVE itself
        // produces no callback.
        return observeConnectionState().distinctUntilChanged()
            .filter { connectionState: ConnectivityState -> connectionState !== ConnectivityState.ACTIVE }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { connectionState: ConnectivityState -> func(connectionState) },
                { t: Throwable? -> log.error(LOG_TAG, "Error: Unable to display Snackbar", t) }
            )
    }

    /**
     * distinctUntilChanged compares these values by data class equality over all four fields, so
     * an emission whose fields all equal the previous one is dropped before mapping.
     */
    private data class ConnectionAndVaaAndVoiceStatus(
        val connectedStatus: ConnectedStatus,
        val directAccessNumber: b.f.a.e<String>,
        val clientCallMode: DialerType,
        val voiceStatus: VoiceStatus
    )

    /**
     * Plays the same role for observeConnectionState, with three fields in the equality check.
     */
    private data class ConnectionAndVAAStatus(
        val connectedStatus: ConnectedStatus,
        val directAccessNumber: b.f.a.e<String>,
        val clientCallMode: DialerType
    )

    companion object {
        /**
         * Tag for the error logs of all three show methods.
         */
        private const val LOG_TAG = "SnackbarService"
    }
}
