/*
 * Opens a voicemail by whichever route the current voice status allows. The checks run in order:
 * if calls are not ready, a toast is shown; if VoIP is available, the voicemail screen opens,
 * after the active call is held if there is one; if VAA is available, the voicemail service is
 * dialed externally. If none applies, nothing happens. The helper classes in this package supply
 * the progress, error and cleanup steps of the external dial, and they reach back into this
 * presenter's fields.
 */
package app.call.context

import app.call.incoming2.SignalingCoreManager
import app.chat.info.ChatNavigator
import app.connectivity.VoiceStatusService
import app.log.Logger2
import app.ui.common.ProgressDialogController
import app.ui.common.ToastNotifier
import app.voice.call3.CallDialer
import app.voice.call3.ExtractCallIdMapper
import app.voice.call3.ServiceInfoMapper
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.VoiceCallErrorHandler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class VoicemailPresenter(
    val navigationService: ChatNavigator,
    val voiceStatusService: VoiceStatusService,
    val externalCallService: CallDialer,
    val toastDialog: ToastNotifier,
    val progressDialog: ProgressDialogController,
    val voiceCurrentCallList: VoiceCurrentCallList,
    val signalingCoreManager: SignalingCoreManager,
    val log: Logger2
) {

    /**
     * Both subscriptions start disposed, so the dispose() that runs before each reassignment does
     * nothing on first use, and starting again cancels any earlier pending attempt.
     */
    var playSubscription: Disposable = Disposable.disposed()
    var activeCallSubscription: Disposable = Disposable.disposed()

    object EmptyAction : Action {
        override fun run() {
        }
    }

    fun playVoicemail(voicemailId: String) {
        val voiceStatus = voiceStatusService.voiceStatus
        if (!voiceStatus.isCallReady) {
            toastDialog.showToastResource(R.string.voice_voicemail_not_available)
        } else if (voiceStatus.isVOIPAvailable) {
            if (voiceCurrentCallList.hasActiveCall()) {
                activeCallSubscription.dispose()
                // Waits for awaitGenieCompletion, holds the call, waits again, and only then
                // navigates; errors are logged and do not navigate.
                activeCallSubscription =
                    voiceCurrentCallList.awaitGenieCompletion().observeOn(Schedulers.io())
                        .andThen(signalingCoreManager.holdCall())
                        .andThen(voiceCurrentCallList.awaitGenieCompletion())
                        .doOnComplete(Action { navigationService.openVoicemail(voicemailId) })
                        .subscribe(EmptyAction, Consumer {
                            log.error(
                                "VoicemailService",
                                "Error while playing VoiceMail when active call present"
                            )
                        })
            } else {
                navigationService.openVoicemail(voicemailId)
            }
        } else if (voiceStatus.isVAAAvailable) {

            val callDialer: CallDialer = externalCallService
            val xmppConnectionComponentService = callDialer.xmppConnectionComponentService
            val singleJoinResult =
                xmppConnectionComponentService.getComponent().flatMap(ServiceInfoMapper(voicemailId))
            val dialResult = singleJoinResult.map(ExtractCallIdMapper)
            val combineDialResult =
                callDialer.combineDialResult(dialResult, null, null).subscribeOn(Schedulers.io())
            // Set once the dial succeeds, so the one-second timer skips showing progress for a
            // dial that has already finished.
            val dialFinished = AtomicBoolean(false)
            // A dial still pending after 10 seconds fails with a timeout error, which goes to
            // VoiceCallErrorHandler.
            val dialResultWithTimeout =
                combineDialResult.timeout(10, TimeUnit.SECONDS, Schedulers.computation())
                    .doOnSuccess { dialFinished.set(true) }
            val timer = Single.timer(1, TimeUnit.SECONDS, Schedulers.computation())
            val successResult = timer.map(SuccessMapper)
            // For example, a dial that succeeds at 0.4 s sets the flag, so the progress dialog
            // never appears; a dial that takes 3 s leaves the flag false at the 1 s tick, so
            // progress is shown.
            val resultObservable = successResult.doOnSuccess {
                if (!dialFinished.get()) ResultConsumer(this@VoicemailPresenter).accept(it)
            }

            playSubscription.dispose()
            // Merge delivers both results to ErrorResultConsumer: the timer's SUCCESS never
            // toasts, while a dial result other than SUCCESS does. Cleanup runs only on
            // completion, after both have emitted, and not on error.
            playSubscription = Single.merge(dialResultWithTimeout, resultObservable)
                .doOnComplete(
                    VoicemailCleanupAction(
                        this@VoicemailPresenter
                    )
                )
                .doOnError(VoiceCallErrorHandler(0, this))
                .subscribe(
                    ErrorResultConsumer(this@VoicemailPresenter),
                    VoiceCallErrorHandler(1, this)
                )

        }
    }
}
