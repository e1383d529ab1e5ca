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
    private val vibrator: VibrationManager,
    private val analytics: Analytics,
    private val volumeManager: VolumeManager,
    private val log: Logger2,
    private val touchFailureSignal: TouchFailureSignalProcessor,
    val panicCallRetryHandler: PanicCallRetryHandler,
    private val signalingConnection: SignalingConnection
) : BroadcastReceiver(), Task {

    private var compositeDisposable = CompositeDisposable()
    var panicDisposable: Disposable = Disposable.empty()
    /**
     * Not read or written in the shown code.
     */
    private var subscription: y1.f.a.s? = null

    private fun startPanicBroadcast() {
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
                .getCallListObservable()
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
}
