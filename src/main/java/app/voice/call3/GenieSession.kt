/*
 * Runs a Genie call session as a state machine over ConnectionState. Signal events, the call-list
 * observable and stop() assign state, and the setter publishes each value and then reacts to it.
 * The disposables composite holds every live subscription: subscribeToSignals replaces it, and
 * entering DONE, ERROR or UNSUPPORTED disposes it, completes genieSessionSubject and swaps in a
 * fresh subject. stop() and genieCompletable wait for that subject to complete, each bounded by a
 * 10-second timeout.
 */
package app.voice.call3

import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.signaling.connection.SignalingConnection
import app.log.Logger2
import app.util.ifPresentOrElse
import app.util.sentinel
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalEvent
import com.syvario.uc.core.signaling.signals.hint.HintSignal
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Manages one session of Genie initiated calls.
 *
 * Processes signaling events to start / stop the call and tracks its completion.
 */
open class GenieSession(
    internal val signalingManager: SignalingCoreManager,
    private val signalingProcessor: SignalDispatcher,
    internal val voiceCallList: VoiceCurrentCallList,
    private val signalingConnection: SignalingConnection,
    private val log: Logger2
) {
    internal val logPrompt = "Prompt: genie"

    open var callId: String? = null
    open var isCallActive = false

    /**
     * The property initializer bypasses this setter. Later assignments emit on both subjects
     * first, so waiters see a terminal state before the subject completes.
     */
    var state = ConnectionState.NOT_STARTED
        set(newState) {
            field = newState
            genieSessionSubject.onNext(newState)
            stateChanges.onNext(newState)
            when (newState) {
                ConnectionState.ACTIVE -> {
                    // The watcher ends the session when the call list emits while getGenieCall()
                    // is null and isCallActive is true. DONE then disposes the watcher along with
                    // the rest of disposables.
                    disposables.add(voiceCallList.callListObservable
                        .filter { voiceCallList.getGenieCall() == null && isCallActive }
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { state = ConnectionState.DONE },
                            { logError(it) }
                        ))
                }
                // Terminal states release all subscriptions and complete the current subject,
                // which ends any stop() wait, then install a new subject; stateChanges stays open.
                ConnectionState.DONE, ConnectionState.ERROR, ConnectionState.UNSUPPORTED -> {
                    disposables.dispose()
                    genieSessionSubject.onComplete()
                    genieSessionSubject = BehaviorSubject.create()
                }
                else -> {}
            }
        }

    internal var disposables = CompositeDisposable()
    /**
     * Per-run subject: callers capture the instance that is current at the moment they read the
     * field.
     */
    private var genieSessionSubject = BehaviorSubject.create<ConnectionState>()
    internal val stateChanges = BehaviorSubject.create<ConnectionState>()

    open var disposable: Disposable = Disposable.empty()

    /**
     * This runs after the subjects exist, so the setter emits the initial NOT_STARTED on both.
     */
    init {
        state = ConnectionState.NOT_STARTED
    }

    fun subscribeToSignals() {
        // A disposed CompositeDisposable disposes anything added later, so it is replaced before
        // the new subscription goes in.
        disposables.dispose()
        disposables = CompositeDisposable()
        disposables.add(signalingProcessor.observeSignals()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { signalEvent ->
                    // Raw signal type codes; code 1 carries an EndCallSignalEvent
                    when (signalEvent.type) {
                        // If both sessionId and callId are null, the session ends from any state.
                        // Otherwise NOT_STARTED starts or ends the session, STOPPING or ACTIVE end
                        // only once no genie call is listed, and REQUESTED ignores the event.
                        1 -> {
                            val endCallEvent = signalEvent as EndCallSignalEvent
                            when {
                                endCallEvent.sessionId == null && endCallEvent.callId == null -> {
                                    state = ConnectionState.DONE
                                }
                                state == ConnectionState.NOT_STARTED -> {
                                    // The first lambda takes the id as a String and retries the
                                    // released conference with it. The second ends the session.
                                    callId.ifPresentOrElse (
                                        sentinel { id: String ->
                                            log.info("MatchCallIdSuccess", "Call Id Match")
                                            startGenieCall { signalingManager.retryReleasedConference(id) }
                                        },
                                        sentinel {
                                            log.info(logPrompt, "The Queue wait time is over")
                                            state = ConnectionState.DONE
                                        }
                                    )
                                }

                                state == ConnectionState.STOPPING || state == ConnectionState.ACTIVE -> {
                                    if (voiceCallList.getGenieCall() == null) state = ConnectionState.DONE
                                }
                            }
                        }

                        2 -> {
                            // Only a pending request becomes ACTIVE, which starts the call-list
                            // watcher.
                            if (state == ConnectionState.REQUESTED) state = ConnectionState.ACTIVE
                        }

                        3, 8, 16 -> {
                            // These codes end the session only after it has left NOT_STARTED; 12
                            // and 13 below end it in ERROR instead.
                            if (state != ConnectionState.NOT_STARTED) {
                                state = ConnectionState.DONE
                            }
                        }

                        12, 13 -> {
                            if (state != ConnectionState.NOT_STARTED) {
                                state = ConnectionState.ERROR
                            }
                        }
                    }
                },
                { logError(it) }
            ))
    }

    /**
     * Starts the session: follows the call signals and the Genie hints, then presses the call, or
     * dials the voicemail that [sessionToken] names.
     */
    open fun start(sessionToken: String?) {
        subscribeToSignals()
        // This is added after subscribeToSignals so it lands in the new composite.
        disposables.add(signalingConnection.observeSignals()
            .ofType(HintSignal::class.java)
            .filter(HintSignalFilter(this))
            .subscribe(HintSignalConsumer(this), FunctionConsumer(ErrorLogFunction(this))))
        if (sessionToken == null) CallPressDispatcher(this).invoke() else VoicemailIdHandler(this).invoke(sessionToken)
    }

    open fun stop(): Completable {
        return when (state) {
            // STOPPING lets a later end-call signal finish the session. genieCompletable() runs
            // eagerly here, capturing the current subject.
            ConnectionState.ACTIVE -> {
                state = ConnectionState.STOPPING
                signalingManager.endCall().andThen(genieCompletable())
            }
            // BehaviorSubject replays the current state, so an ACTIVE reached earlier still
            // counts. If the session ends without reaching ACTIVE, firstOrError fails. The whole
            // chain is limited to 10 seconds.
            ConnectionState.REQUESTED -> genieSessionSubject
                .filter(ActiveStatePredicate)
                .firstOrError()
                .ignoreElement()
                .andThen(signalingManager.endCall())
                .andThen(genieCompletable())
                .timeout(10, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())

            // Subscriptions are released and the subject renewed, but the state is left unchanged.
            ConnectionState.DONE, ConnectionState.ERROR, ConnectionState.NOT_STARTED, ConnectionState.UNSUPPORTED -> {
                disposables.dispose()
                genieSessionSubject.onComplete()
                genieSessionSubject = BehaviorSubject.create()
                Completable.complete()
            }

            // An earlier stop() set STOPPING; this call waits on the same subject.
            ConnectionState.STOPPING -> genieCompletable()
        }
    }

    internal fun logError(error: Throwable) {
        disposable.dispose()
        log.error("GenieSession", "Error while processing voice call signal change", error)
    }

    internal fun startGenieCall(action: () -> CompletableSource) {
        // Defer checks the state only after awaitGenieCompletion finishes, so a session that has
        // moved on is not restarted. doFinally runs on success, error or disposal.
        disposables.add(voiceCallList.awaitGenieCompletion()
            .andThen(Completable.defer(
                ConditionalStartSupplier(
                    this@GenieSession,
                    action
                )
            ))
            .observeOn(Schedulers.io())
            .doFinally(DisposeRunnable(this@GenieSession))
            .subscribe(NoOpAction, FunctionConsumer(LogErrorAction(this@GenieSession))))
    }

    // Completes when the session subject completes; after 10 seconds the session goes to ERROR instead
    private fun genieCompletable(): Completable = Completable.fromObservable(genieSessionSubject)
        .timeout(
            10,
            TimeUnit.SECONDS,
            Schedulers.io(),
            Completable.fromAction { state = ConnectionState.ERROR }
        )
}
