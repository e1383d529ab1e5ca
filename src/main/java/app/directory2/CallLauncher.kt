/*
 * Places the call through the signaling manager when the deferred chain subscribes, then reacts to
 * the returned type. It always returns an already complete Completable, so problems here never
 * reach the caller's error handler.
 */
package app.directory2

import android.content.Intent
import app.voice.call2.VoiceCallType
import app.voice.call3.VoiceCall
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity

class CallLauncher(
    private val callManager: CallController,
    private val callModel: VoiceCall
) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Completable> {

    override fun get(): io.reactivex.rxjava3.core.Completable {

        val type = callManager.signalingManager.placeCall(callModel)
        val isBroadcast = callModel.isBroadcast

        // A panic call that fails or is not routed gets no error handling here.
        if (type == VoiceCallType.ERROR || callManager.signalingManager.isCallRouted.not()) {
            if (callModel.isPanic.not()) {
                CallController.handleCallError(callManager, callModel)
            }
        } else {
            if (type == VoiceCallType.VOIP) {
                if (isBroadcast) {
                    callManager.navigationService.context.also {
                        GenieBroadCastActivity.newIntent(it).apply {
                            // NEW_TASK lets the activity start from a context that is not an
                            // Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(this)
                        }
                    }
                } else {
                    callManager.navigationService.startCallInProgress()
                }
            }
        }
        return io.reactivex.rxjava3.core.Completable.complete()
    }
}
