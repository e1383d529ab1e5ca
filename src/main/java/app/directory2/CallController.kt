/*
 * Builds a VoiceCall model for each kind of outgoing call and runs start-up as an RxJava chain:
 * wait on the call list, hold any active calls, then place the call on the main thread through
 * CallLauncher. A progress dialog appears if start-up takes over a second, and start-up fails
 * after thirty seconds. Transfers go out as a CallTransfer touch signal instead. Failures from
 * either path, and from CallLauncher, all go to handleCallError, which picks the reaction by call
 * kind.
 */
package app.directory2

import app.call.incoming2.SignalingCoreManager
import app.call.incoming2.SignalingNavigationService
import app.device.config.EngageBroadcastManager
import app.event.VinaAction
import app.log.Logger2
import app.ui.common.ProgressDialogController
import app.ui.common.ToastNotifier
import app.voice.call3.CallPriority
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.touch.TouchSignal
import java.util.concurrent.TimeUnit

class CallController(
    private val toastDialog: ToastNotifier,
    val signalingManager: SignalingCoreManager,
    val navigationService: SignalingNavigationService,
    val voiceCurrentCallList: VoiceCurrentCallList,
    private val progressDialog: ProgressDialogController,
    private val log: Logger2,
    private val resources: GroupNameFormatter,
    private val engageBroadcastManager: EngageBroadcastManager
) {

    /**
     * Each field holds the pending operation of its kind, and a new call or transfer disposes the
     * previous one first, so only the latest request of each kind runs.
     */
    private var callSubscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()
    private var transferSubscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()

    fun callBroadcast(id: String, name: String) {
        placeCall(
            id,
            resources.formatGroupCallName(name),
            false,
            CallType.BROADCAST
        )
    }

    /**
     * isPanic only becomes the urgent flag, which selects URGENT priority; the call type stays
     * GROUP.
     */
    fun callGroup(id: String, name: String, isPanic: Boolean) {
        placeCall(
            id,
            name,
            isPanic,
            CallType.GROUP
        )
    }

    fun callRegular(id: String, name: String, phoneNumber: String? = null) {
        placeCall(
            id,
            name,
            false,
            CallType.REGULAR,
            phoneNumber
        )
    }

    fun urgentBroadcast(id: String, name: String) {
        placeCall(
            id,
            resources.formatGroupCallName(name),
            true,
            CallType.BROADCAST
        )
    }

    fun urgentCall(id: String, name: String, phoneNumber: String?) {
        placeCall(
            id,
            name,
            true,
            CallType.REGULAR,
            phoneNumber
        )
    }

    /**
     * The number serves as both the entity id and the display name.
     */
    fun callVaNumber(phoneNumber: String) {
        placeCall(
            phoneNumber,
            phoneNumber,
            false,
            CallType.VA_CALL_NUMBER
        )
    }

    private fun placeCall(
        id: String,
        name: String,
        urgent: Boolean,
        typeVoice: CallType,
        phoneNumber: String? = null
    ) {
        // Only the PANIC call type sets the panicCallInitiator session id and the isPanic flag;
        // every other type gets an empty session id.
        val isPanic = typeVoice == CallType.PANIC
        val panicInitiator = if (isPanic) "panicCallInitiator" else ""
        val callDataModel = VoiceCall(
            sessionId = panicInitiator,
            callId = "",
            callerDisplayName = name,
            callerEntityId = id,
            type = typeVoice,
            priority = if (urgent) CallPriority.URGENT else CallPriority.NORMAL,
            callContext = phoneNumber,
            isPanic = isPanic
        )
        callSubscription.dispose()
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        // Work runs on the io scheduler until the hop to the main thread, so CallLauncher, which
        // starts activities, runs on the main thread. Completing disposes callSubscription, which
        // cancels a still pending timer and so keeps the progress dialog from appearing.
        val startCall = io.reactivex.rxjava3.core.Completable.complete().subscribeOn(scheduler)
                    .andThen(voiceCurrentCallList.awaitGenieCompletion())
                .andThen(io.reactivex.rxjava3.core.Completable.defer(ActiveCallCompletable(this))
            ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .andThen(io.reactivex.rxjava3.core.Completable.defer(CallLauncher(this, callDataModel))
        ).doOnComplete { callSubscription.dispose() }
        // Shows the progress dialog once a one second timer has elapsed
        val delayedProgress = io.reactivex.rxjava3.core.Completable.timer(1L, TimeUnit.SECONDS, scheduler)
            .subscribeOn(scheduler)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete {
                if (!signalingManager.callConfig.skipProgress) {
                    progressDialog.showProgress()
                }
            }
        // mergeArray completes only when both parts complete, so the timer matters only if
        // startCall runs past one second, and a startCall longer than thirty seconds fails through
        // the timeout. Completion and error both dispose, and disposal dismisses the dialog
        // whether or not it was shown.
        callSubscription = io.reactivex.rxjava3.core.Completable.mergeArray(startCall.timeout(30L, TimeUnit.SECONDS, scheduler), delayedProgress)
            .subscribeOn(scheduler)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { callSubscription.dispose() }
            .doOnError { callSubscription.dispose() }
            .doOnDispose { progressDialog.dismissProgress() }
            .subscribe({},
                { e ->
                    log.error(TAG, "Unable to start call", e)
                    handleCallError(this, callDataModel)
                })
    }

    fun transferCall(uname: String, id: String) {
        transferSubscription.dispose()

        val callDataModel = VoiceCall(
            sessionId = "",
            callId = "",
            callerDisplayName = uname,
            callerEntityId = id,
            type = CallType.CALL_TRANSFER,
            callContext = null
        )
        // The transfer is recorded as an outgoing call before the signal is sent, so the list
        // holds it even if sending fails.
        signalingManager.voiceCurrentCallList.addCall(callDataModel, CallState.OUTGOING_CALL)
        transferSubscription = (
            signalingManager.signalingConnection
                .sendSignal(TouchSignal("CallTransfer", id))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        ).doFinally { transferSubscription.dispose() }
            .subscribe({
                navigationService.startCallInProgress()
            }) { err: Throwable ->
                log.error(TAG, err.message, err)
                handleCallError(this, callDataModel)
            }
    }

    companion object {
        private const val TAG = "CallOnContactClickListener"
        /**
         * The checks run in order: a panic call broadcasts VINA_PANIC_FAILED, otherwise a
         * broadcast call shows a not-connected toast, and any other call opens the in-progress
         * screen.
         */
        fun handleCallError(callController: CallController, call: VoiceCall) {
            when {
                call.isPanic -> callController.engageBroadcastManager.sendBroadcast(VinaAction.VINA_PANIC_FAILED.createIntent())
                call.isBroadcast -> callController.toastDialog.showToastResource(R.string.voice_not_connected)
                else -> callController.navigationService.startCallInProgress()
            }
        }
    }
}
