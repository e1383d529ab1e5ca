/*
 * Presents a session screen by turning three streams into view calls. onStart subscribes to
 * dispatcher signals, session connection state and prompts, moving each onto the main thread.
 * onStop disposes those subscriptions and cancels the session. connect starts or resumes the
 * session and gives the view initial bar data, while showMainPrompt adds a waveform stream built
 * from three merged sources. The shared state is the subscription composite, the stored prompt
 * options, and the token and contact id that onRetry reuses.
 */
package app.genie

import app.audio.AudioControlService
import app.call.presenter.factory.ActiveStateFilter
import app.call.presenter.factory.ActivityStateMapper
import app.call.presenter.factory.GenieWaveformController
import app.call.presenter.factory.StartAudioToRestMapper
import app.call.presenter.factory.StartAudioTypeFilter
import app.call.presenter.factory.StateToRestMapper
import app.call.presenter.factory.TransitionPairer
import app.call.presenter.factory.TransitionStreamMapper
import app.call.presenter.factory.WaveformBarFactory
import app.call.presenter.factory.WaveformHeightTables
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.call.incoming2.SignalingNavigationService
import app.conversation.ConversationRepository
import app.util2.ViewUtils
import app.log.Logger2
import app.ui.Analytics
import app.ui.common.ToastNotifier
import app.util.sentinel
import app.voice.call.AudioConnection
import app.voice.call.ScreenOffLock
import app.voice.call2.VoiceCallSignalEvent
import app.voice.call3.ConnectionState
import app.voice.call3.GenieSession
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.prompt.Prompt
import com.syvario.uc.core.signaling.signals.prompt.PromptOption
import com.syvario.uc.core.signaling.signals.prompt.PromptService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * audioConnection is only a constructor parameter and is not stored; the other dependencies are
 * kept as properties.
 */
class GeniePresenter2(
    internal val view: SyvarioGenieView,
    private val signalingManager: SignalingCoreManager,
    private val signalingProcessor: SignalDispatcher,
    private val genieSession: GenieSession,
    private val promptService: PromptService,
    private val screenOffService: ScreenOffLock,
    internal val log: Logger2,
    private val audioControlService: AudioControlService,
    private val genieWaveformService: GenieWaveformController,
    private val analytics: Analytics,
    private val voiceCallList: VoiceCurrentCallList,
    private val toastDialog: ToastNotifier,
    private val resources: ResourcesHolder,
    private val conversationRepository: ConversationRepository,
    internal val navigationService: SignalingNavigationService,
    audioConnection: AudioConnection
) : GeniePresenterContract {

    /**
     * Holds the options of the latest PromptStart, or null after PromptDone. onYes reads index 0
     * and onNo reads index 1.
     */
    private var promptOptions: List<PromptOption>? = null
    /**
     * A var because onStart replaces it: a disposed CompositeDisposable disposes anything added to
     * it immediately, so each start needs a fresh one.
     */
    private var disposables = CompositeDisposable()
    /**
     * Starts already disposed so cancel can dispose it unconditionally, even before the first stop
     * has been subscribed.
     */
    private var sessionDisposable = Disposable.disposed()
    /**
     * Saved by connect so onRetry can reconnect with the same token and contact id.
     */
    private var sessionToken: String? = null
    private var contactId: String? = null

    override fun onStart() {
        // Disposing first keeps a repeated onStart from leaving duplicate subscriptions running.
        disposables.dispose()
        disposables = CompositeDisposable()
        disposables.add(signalingProcessor.observeSignals()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // SignalEvent type codes
                    when (it.type) {
                        // Type 1 closes the screen only once no held calls remain.
                        1 -> if (voiceCallList.heldCalls.isEmpty()) {
                            view.finish()
                        }
                        2 -> showMainPrompt()
                        3, 8, 16 -> view.clearState()
                        9 -> view.showProgress()
                        12, 13 -> showError()
                    }
                },
                FunctionConsumer(::logError)
            )
        )

        // The leading just() makes the when below run once right after subscribing, before the
        // session reports any change.
        disposables.add(Observable.just(ConnectionState.NOT_STARTED)
            .mergeWith(genieSession.stateChanges)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // branches follow the declaration order of ConnectionState
                when (it.ordinal) {
                    0, 1 -> {
                        view.hideProgress()
                        view.showRetry()
                    }
                    2 -> showMainPrompt()
                    // Ordinal 4 finishes only while the session still reports an active call.
                    4 -> if (genieSession.isCallActive) view.finish()
                    5 -> {
                        // Ordinal 5 shows the unsupported toast, then closes the screen.
                        toastDialog.showToast(resources.resources.getString(R.string.genie_main_unsupported))
                        view.finish()
                    }
                    else -> sentinel
                }
            }, FunctionConsumer(::logError))
        )

        disposables.add(promptService.prompts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Any other prompt value falls through and changes nothing.
                when (it) {
                    is Prompt.PromptStart -> showOptions(it.options)
                    is Prompt.PromptDone -> showOptions(null)
                }
            }, FunctionConsumer(::logError))
        )
        // Unmutes the microphone on every start, after the subscriptions are in place, and then
        // shows the dialog.
        audioControlService.microphoneMuted = false
        view.showDialog()
    }

    override fun onStop() {
        // cancel keeps its stop subscription in sessionDisposable, not in disposables, so
        // disposing here does not cut that stop short.
        disposables.dispose()
        cancel()
    }

    override fun onYes() {
        analytics.logEvent("GenieYesButton")
        // Sends the first option's value only if options exist and it has a value. The view is
        // reset in every case.
        promptOptions?.getOrNull(0)?.value?.let {
            signalingManager.sendTextPrompt(it)
        }
        resetView()
    }

    override fun onNo() {
        analytics.logEvent("GenieNoButton")
        // No sends the second option's value. A prompt with only one option sends nothing
        // here.
        promptOptions?.getOrNull(1)?.value?.let {
            signalingManager.sendTextPrompt(it)
        }
        resetView()
    }

    /**
     * The first option's text becomes the message and the second's the title. With one option only
     * the message is set; with an empty list nothing is shown, though the list is still stored.
     */
    private fun showOptions(options: List<PromptOption>?) {
        promptOptions = options
        if (options != null) {
            if (options.isNotEmpty()) {
                view.showMessage(options[0].text)
            }
            if (options.size > 1) {
                view.showTitle(options[1].text)
            }
        } else {
            resetView()
        }
    }

    /**
     * Shared by both answers, PromptDone and showError, so each of these leaves the view in the
     * same empty-plus-error state.
     */
    private fun resetView() {
        view.showEmptyState()
        view.showError()
    }

    private fun showError() {
        resetView()
        // The subtitle is set after the reset and dismiss, so the error text is what remains
        // shown.
        view.dismiss()
        view.showSubtitle(resources.resources.getString(R.string.genie_error_prompt))
    }

    /**
     * Each call adds a separate waveform subscription to disposables. It lasts until onStop or the
     * next onStart.
     */
    private fun showMainPrompt() {
        // The REST-to-REST seed means scan's first emitted pair starts from rest.
        val transition = GenieWaveformController.GenieTransition(GenieWaveformController.GenieState.REST, GenieWaveformController.GenieState.REST)
        // distinctUntilChanged drops repeated states, so scan pairs only real changes. switchMap
        // then drops the previous transition's stream as soon as a new pair arrives.
        disposables.add(Observable.merge(
            genieWaveformService.genieSession.stateChanges.map(ActivityStateMapper),
            genieWaveformService.signalingProcessor.observeSignals().ofType(VoiceCallSignalEvent::class.java)
                .filter(ActiveStateFilter)
                .map(StateToRestMapper),
            genieWaveformService.startAudioSignal.observable.filter(StartAudioTypeFilter).map(StartAudioToRestMapper)
        ).distinctUntilChanged().scan(transition, TransitionPairer)
            .switchMap(TransitionStreamMapper(genieWaveformService))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                view.updateSuggestions(it)
            }, FunctionConsumer(::logError))
        )
        // Tells the call list the session is active, then updates the retry control and the main
        // subtitle.
        voiceCallList.onGenieActive()
        view.showRetry()
        view.showSubtitle(resources.resources.getString(R.string.genie_main_prompt))
    }

    override fun onHangUp() {
        val currentGenieCall = voiceCallList.getGenieCall()
        // A web outgoing call is only stopped through signaling; cancel is not called on this
        // path.
        if (currentGenieCall != null && currentGenieCall.isWebOutGoingCall) {
            signalingManager.stopCall()
        } else {
            if (voiceCallList.hasFailedCalls()) {
                // filter builds a new list first, so removing calls does not modify the list being
                // iterated. Calls are removed only when some call has failed.
                voiceCallList.calls.filter {
                    it.hasValidSession()
                }.forEach {
                    voiceCallList.removeCall(it)
                }
            }
            cancel()
        }
    }

    override fun connect(resumeSession: Boolean, sessionToken: String?, contactId: String?) {
        this.sessionToken = sessionToken
        val conversation = conversationRepository.getConversation(contactId)
        // contactId is updated only when the conversation has a role with voice. Otherwise any
        // earlier value is kept, while the token is always overwritten.
        conversation?.let {
            if (it.role != null && it.role!!.hasVoice()) {
                this.contactId = contactId
            }
        }
        // The bar data is handed to the view before the routing check, so it is set even when
        // connect ends in an error.
        view.showSuggestions(ViewUtils.zipLists(
                WaveformHeightTables.barLeftEdges,
                WaveformHeightTables.sideHeightProfile,
                WaveformHeightTables.barRightEdges,
                WaveformHeightTables.peakHeightProfile,
                WaveformBarFactory))
        // An unrouted call shows the error and returns before observeCalls and before any session
        // start.
        if (!signalingManager.isCallRouted) {
            showError()
            return
        }
        screenOffService.observeCalls()

        val currentCall = voiceCallList.getGenieCall()
        val isWebOutgoingCall = currentCall != null && currentCall.isWebOutGoingCall

        // A new session starts only when neither resuming nor on a web outgoing call.
        if (!resumeSession && !isWebOutgoingCall) {
            // the session is started on a background thread
            Single.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(Consumer {
                genieSession.start(sessionToken)
            }, FunctionConsumer(::logError))

        } else {
            // The resume path sets the session state directly. An unrouted call gives ERROR and
            // disposes the session's subscriptions. An existing call gives ACTIVE and resubscribes
            // to signals. Otherwise the state is ERROR.
            if (!genieSession.signalingManager.isCallRouted) {
                genieSession.state = ConnectionState.ERROR
                genieSession.disposables.dispose()
            } else if (genieSession.voiceCallList.getGenieCall() != null) {
                genieSession.state = ConnectionState.ACTIVE
                genieSession.subscribeToSignals()
            } else {
                genieSession.state = ConnectionState.ERROR
            }
        }
    }

    override fun onRetry() {
        analytics.logEvent("GenieRetry")
        view.hideProgress()
        view.showRetry()
        // Retry always asks for a new session, even if the first connect resumed one.
        connect(false, sessionToken, contactId)
    }

    private fun logError(throwable: Throwable) {
        log.error("SyvarioGeniePresenter", "Error", throwable)
    }


    override fun cancel() {
        analytics.logEvent("GenieCancel")
        // With exactly one held call, the previous stop is disposed so only one is outstanding.
        // Completion within 10 seconds runs CallInProgressLauncher, and errors, including the
        // timeout, go to GenieStopErrorConsumer.
        if (voiceCallList.heldCalls.size == 1) {
            sessionDisposable.dispose()
            sessionDisposable =
                    genieSession.stop()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .doOnComplete(CallInProgressLauncher(this))
                            .subscribe({}, GenieStopErrorConsumer(this))
        } else {
            // Otherwise, completion maps to DONE and a 10-second timeout yields ERROR. Only ERROR
            // while a call is still listed reaches removal. The screen finishes right away without
            // waiting.
            genieSession.stop()
                .toSingle(DoneSupplier)
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS, Schedulers.io(), Single.just(ConnectionState.ERROR))
                .filter(Predicate { t: ConnectionState? -> t === ConnectionState.ERROR && voiceCallList.hasGenieCall() })
                .subscribe({
                    voiceCallList.removeGenieCall(null)
                }, FunctionConsumer(::logError))
            view.finish()
        }
    }

    /**
     * Supplies DONE as the success value once stop completes, which the filter in cancel then
     * rejects.
     */
    object DoneSupplier : Supplier<ConnectionState> {
        override fun get(): ConnectionState {
            return ConnectionState.DONE
        }
    }
}
