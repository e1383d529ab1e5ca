package app.voice.call3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.audio.CapAudioPlayer
import app.audio.NotificationType
import app.audio.VolumeManager
import app.call.ClockProvider
import app.call.incoming2.SignalingCoreManager
import app.chat.Task
import app.contact.cache.LocalContactService
import app.device.config.EngageBroadcastManager
import app.device.notify.NotificationSender
import app.directory2.CallController
import app.event.VinaAction
import app.log.Logger2
import app.network.NetworkService
import app.settings.SettingsStore
import app.signaling.connection.SignalingConnection
import app.storage.NotificationBuilder
import app.ui.Analytics
import app.vibration.VibrationManager
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ErrorConsumer
import android.media.AudioManager
import app.signaling.connection.ConnectionState
import app.voice.call2.VoiceCallType
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalEvent
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import io.reactivex.rxjava3.core.Observable
import unnamed.VibrationConsumer

class PanicBroadcastReceiver(
    private val voiceCurrentCallList: VoiceCurrentCallList,
    private val callOnContactClickListener: CallController,
    private val signalingCoreManager: SignalingCoreManager,
    private val systemTimeService: ClockProvider,
    private val configurationRepository: SettingsStore,
    private val engageBroadcastManager: EngageBroadcastManager,
    private val notificationFactory: NotificationBuilder,
    private val wakeupNotificationManager: NotificationSender,
    private val audioPlayer: CapAudioPlayer,
    private val localContactService: LocalContactService,
    private val networkService: NetworkService,
    @JvmField val vibrator: VibrationManager,
    private val analytics: Analytics,
    private val volumeManager: VolumeManager,
    @JvmField val log: Logger2,
    private val touchFailureSignal: TouchFailureSignalProcessor,
    @JvmField val panicCallRetryHandler: PanicCallRetryHandler,
    @JvmField val signalingConnection: SignalingConnection
) : BroadcastReceiver(), Task {

    private var compositeDisposable = CompositeDisposable()
    @JvmField var panicDisposable: Disposable = Disposable.empty()
    /**
     * Not read or written in the shown code.
     */
    private var subscription: org.threeten.bp.ZonedDateTime? = null

    fun startPanicBroadcast() {
        val call = voiceCurrentCallList.getVisibleCall()
        // No visible call means this press starts a broadcast; a visible call means this press may
        // stop it.
        if (call == null) {
            log.info("PanicBroadcastService", "Starting panic broadcast")

            // Listen for successful socket reconnections
            panicCallRetryHandler.resetAndDisposeRetries(signalingConnection)

            // Drops the previous press's listeners so repeated presses do not stack subscriptions.
            compositeDisposable.clear()

            networkService.refresh()

            // Listen for call list changes
            voiceCurrentCallList
                .callListObservable
                .subscribeOn(Schedulers.io())
                .filter(CallListFilter)
                .subscribe(
                    PanicBroadcastConsumer(this),
                    ErrorConsumer(1, this)
                ).also {
                    compositeDisposable.add(it)
                }

            // Listen for touch failure signals
            touchFailureSignal.observable
                .subscribeOn(Schedulers.io())
                .subscribe(
                    TouchFailureConsumer(this),
                    ErrorConsumer(2, this)
                ).also {
                    compositeDisposable.add(it)
                }

            // End any existing call before the broadcast starts
            val waitForCallEnd = if (voiceCurrentCallList.hasAnyCall()) {
                log.info("PanicBroadcastService", "Stopping existing call")
                signalingCoreManager.endCall()
            } else {
                Completable.complete()
            }

            // Replaces any earlier panic stream so only one broadcast pipeline runs.
            panicDisposable.dispose()
            panicDisposable = Observables
                .combineLatest(
                    waitForCallEnd.toObservable<Long>().defaultIfEmpty(0L),
                    // Combined with the latest connection state
                    signalingConnection.connectionStateSubject
                ) { _, connectionState -> connectionState }
                .subscribeOn(Schedulers.io())
                .flatMap(
                    SignalMapper(this)
                ).doOnError(
                    ErrorConsumer(3, this)
                ).retryWhen(
                    FunctionPredicateAdapter(
                        this.panicCallRetryHandler
                    )
                ).doOnComplete(
                    PanicStopAction(this)
                ).subscribe(
                    NoOpConsumer,
                    ErrorConsumer(0, this)
                )
        } else {
            // A panic call is already running; stop it once the debounce time has passed
            val startTime = call.startTime.time

            // A zero start time means the call has not started, so the press is ignored.
            if (startTime != 0L) {
                // Milliseconds to whole seconds, truncated: 4,900 ms gives 4, which is below the
                // default 5 s debounce.
                val delta = (systemTimeService.currentTime - startTime) / 1000
                val debounce = configurationRepository.getLongSetting(
                    "panicDebounceTime",
                    5L
                )

                // Stopping needs a second press at least the debounce seconds after start, so a
                // repeat press does not cancel the broadcast at once.
                if (delta >= debounce) {
                    log.info("PanicBroadcastService", "Stopping panic broadcast")
                    signalingCoreManager.stopCall()
                } else {
                    log.info("PanicBroadcastService", "Ignoring; Delta: $delta < Debounce: $debounce")
                }
            } else {
                log.info("PanicBroadcastService", "Ignoring; StartTime: $startTime")
            }
        }
    }

    fun showPanicFailedNotification() {
        // Any call still visible is stopped before the failure is shown.
        voiceCurrentCallList.getVisibleCall()?.let {
            signalingCoreManager.stopCall()
        }

        log.info("PanicBroadcastService", "Panic broadcast failed; displaying notification")
        val notification = notificationFactory.build(
            notificationFactory.context.getText(R.string.call_failed_caption_call_failed).toString(),
            null
        )
        // Random id so each failure posts a new notification rather than replacing one; collisions
        // are possible.
        val notificationId = (Int.MIN_VALUE..Int.MAX_VALUE).random()
        audioPlayer.playSound(NotificationType.NEW_MESSAGE)
        wakeupNotificationManager.postNotification(
            "callPanicFailed",
            notificationId,
            notification,
            true
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only a long press starts or stops a broadcast; other extras are ignored.
        if (intent.action == "com.apollo.intent.action.PANIC_BUTTON" && intent.getStringExtra(Intent.EXTRA_TEXT) == "longpress") {
            startPanicBroadcast()
        } else if (intent.action == VinaAction.VINA_PANIC_FAILED.toString()) {
            showPanicFailedNotification()
        }
    }

    override fun run() {
        // Registers for both the button press and the failure action, which onReceive separates by
        // action.
        engageBroadcastManager.registerReceiver(this, "com.apollo.intent.action.PANIC_BUTTON")
        engageBroadcastManager.registerReceiver(this, VinaAction.VINA_PANIC_FAILED)
    }

    /**
     * The panic stream's step for each connection state (SignalMapper): with the gateway logged in
     * and voice available the panic call is placed; while it logs in the step waits; any other
     * state fails the attempt, which the retry handler retries.
     */
    fun onConnectionState(state: ConnectionState): Observable<Long> = when {
        state is ConnectionState.Authenticated && state.voiceAvailable -> placePanicCall()
        state === ConnectionState.Connected -> Observable.empty()
        else -> Observable.error(IllegalStateException("No voice connection for the panic call: $state"))
    }

    /**
     * Places the panic call (an urgent broadcast of type PANIC from the local user) and opens the
     * broadcast screen when it goes out over VoIP. A call that is not placed fails the attempt and
     * leaves the list, so a later press starts again; a placed call vibrates and ends the stream.
     */
    private fun placePanicCall(): Observable<Long> {
        val call = VoiceCall(sessionId = "panicCallInitiator", callId = "",
            callerDisplayName = localContactService.localContact.fullName, callerEntityId = localContactService.bareJid,
            type = CallType.PANIC, priority = CallPriority.URGENT, isPanic = true)
        val type = signalingCoreManager.placeCall(call)
        if (type == VoiceCallType.ERROR || !signalingCoreManager.isCallRouted) {
            voiceCurrentCallList.getVisibleCall()?.let { voiceCurrentCallList.removeCall(it) }
            return Observable.error(IllegalStateException("Panic call not placed"))
        }
        log.info("PanicBroadcastService", "Panic call placed")
        analytics.logEvent("PanicBroadcast")
        if (type == VoiceCallType.VOIP) {
            val context = callOnContactClickListener.navigationService.context
            context.startActivity(GenieBroadCastActivity.newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return Observable.just(0L).doOnNext(VibrationConsumer<Long>(0, this)).doOnComplete(PanicStopAction(this))
    }

    /**
     * A change of the panic call (PanicBroadcastConsumer): once it is live the call volume is set
     * to the configured panic volume and the vibrator pulses; a failed panic call is reported as
     * the panic failure, which shows its notification.
     */
    fun onPanicCallEvent(event: VoiceCallEvent) {
        if (event.type == VoiceCallEventType.UPDATE && event.state == CallState.ACTIVE) {
            log.info("PanicBroadcastService", "Panic broadcast active")
            configurationRepository.panicCallVolume?.let { volumeManager.setStreamVolumeSafely(AudioManager.STREAM_VOICE_CALL, it) }
            VibrationConsumer<VoiceCallEvent>(1, this).accept(event)
        } else if (event.type != VoiceCallEventType.REMOVE && event.state == CallState.FAILED) {
            engageBroadcastManager.sendBroadcast(VinaAction.VINA_PANIC_FAILED.createIntent())
        }
    }

    /**
     * A touch failure from the gateway (TouchFailureConsumer) while the panic call is still going
     * out: the gateway refused it, so the attempts stop and the panic failure is reported.
     */
    fun onTouchFailure(event: TouchFailureSignalEvent) {
        if (voiceCurrentCallList.getVisibleCall()?.state == CallState.OUTGOING_CALL) {
            log.warn("PanicBroadcastService", "Panic call refused: ${event.code} ${event.message}")
            panicDisposable.dispose()
            panicCallRetryHandler.cancel()
            engageBroadcastManager.sendBroadcast(VinaAction.VINA_PANIC_FAILED.createIntent())
        }
    }

    /** The retries ran out without a connection: the panic failure is reported, which shows its notification. */
    fun onNoConnectivity() {
        engageBroadcastManager.sendBroadcast(VinaAction.VINA_PANIC_FAILED.createIntent())
    }
}
