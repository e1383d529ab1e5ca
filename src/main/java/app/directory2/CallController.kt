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
     * Starts with an empty subscription so the first dispose() call is harmless.
     */
    private var callSubscription: io.reactivex.rxjava3.disposables.Disposable = q1.a.h.c.b_2.i()
    private var transferSubscription: io.reactivex.rxjava3.disposables.Disposable = q1.a.h.c.b_2.i()

    fun callBroadcast(id: String, name: String) {
        placeCall(
            id,
            resources.formatGroupCallName(name),
            false,
            CallType.BROADCAST
        )
    }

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
        // Only PANIC sets isPanic, and no public method here passes PANIC, so calls from this
        // class have isPanic false and an empty initiationType.
        val isPanic = typeVoice == CallType.PANIC
        val panicInitiator = if (isPanic) "panicCallInitiator" else ""
        val callDataModel = VoiceCall(
            initiationType = panicInitiator,
            lineNumber = "",
            userName = name,
            guid = id,
            voicePersonType = typeVoice,
            callPriority = if (urgent) CallPriority.URGENT else CallPriority.NORMAL,
            caseID = phoneNumber,
            isPanic = isPanic
        )
        // Any call still being started is cancelled, so only the latest request proceeds.
        callSubscription.dispose()
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        // Order: wait for the call list to finish, settle any active call, then on the main thread
        // launch the new call.
        val startCall = q1.a.h.f.e.a.b_2(
            q1.a.h.f.e.a.b_2(
                q1.a.h.f.e.a.b_2(
                    q1.a.h.f.e.a.g.b.n(scheduler),
                    voiceCurrentCallList.awaitGenieCompletion()
                ),
                q1.a.h.f.e.a.d(ActiveCallCompletable(this))
            ).i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
            q1.a.h.f.e.a.d(CallLauncher(this, callDataModel))
        ).e { callSubscription.dispose() }
        // Shows the progress dialog once a one second timer has elapsed
        val delayedProgress = q1.a.h.b.b_2.s(1L, TimeUnit.SECONDS, scheduler)
            .n(scheduler)
            .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .e {
                // Runs only if the call start has not finished within one second, so fast calls
                // show no dialog.
                if (!signalingManager.callConfig.skipProgress) {
                    progressDialog.showProgress()
                }
            }
        // Merges the 30-second-limited start with the delayed dialog; a timeout or error goes to
        // handleCallError, and the dialog is always dismissed.
        callSubscription = q1.a.h.b.b_2.h(startCall.o(30L, TimeUnit.SECONDS, scheduler), delayedProgress)
            .n(scheduler)
            .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .e { callSubscription.dispose() }
            .f { callSubscription.dispose() }
            .g(
                q1.a.h.f.b.a.d,
                q1.a.h.f.b.a.d,
                q1.a.h.f.b.a.c,
                q1.a.h.f.b.a.c,
                q1.a.h.f.b.a.c
            ) { progressDialog.dismissProgress() }
            .l({},
                { e ->
                    log.error(TAG, "Unable to start call", e)
                    // Called only for errors, including the 30-second timeout.
                    handleCallError(this, callDataModel)
                })
    }

    fun transferCall(uname: String, id: String) {
        // Cancels a transfer already in flight before starting a new one.
        transferSubscription.dispose()

        val callDataModel = VoiceCall(
            initiationType = "",
            lineNumber = "",
            userName = uname,
            guid = id,
            voicePersonType = CallType.CALL_TRANSFER,
            caseID = null
        )
        // The call is listed as outgoing before the signal is sent, so it remains listed even if
        // sending fails.
        signalingManager.voiceCurrentCallList.addCall(callDataModel, CallState.OUTGOING_CALL)
        transferSubscription = q1.a.h.f.e.a.e(
            signalingManager.signalingConnection
                .sendSignal(TouchSignal("CallTransfer", id))
                .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        ) { transferSubscription.dispose() }
            .l({
                // Opens the in-progress screen only after the signal was sent.
                navigationService.startCallInProgress()
            }) { err: Throwable ->
                log.error(TAG, err.message, err)
            }
    }

    companion object {
        private const val TAG = "CallOnContactClickListener"
        /**
         * Panic failures are broadcast, broadcast failures show a toast, and all others open the
         * in-progress screen.
         */
        fun handleCallError(callController: CallController, call: VoiceCall) {
            when {
                call.isPanic -> callController.engageBroadcastManager.sendBroadcast(VinaAction.VINA_PANIC_FAILED.intent)
                call.isBroadcast -> callController.toastDialog.showToastResource(R.string.voice_not_connected)
                else -> callController.navigationService.startCallInProgress()
            }
        }
    }
}
