package app.call.incoming2

import app.conversation.ConversationRepository
import app.device.network.DeviceInformation
import app.util2.ViewUtils
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.VideoCallState
import com.syvario.uc.ui.voice.genie.SyvarioGenieActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class IncomingCallHandler(
    internal val lifecycleService: LifecycleTracker,
    internal val signalingNavigationService: SignalingNavigationService,
    internal val signalingNotificationService: CallNotificationBuilder,
    internal val deviceInformation: DeviceInformation,
    private val conversationRepository: ConversationRepository,
    internal val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2,
    internal val videoCallStatus: VideoCallState
) {

    /**
     * Runs the given action, which displays the call UI or a call notification. If conversationId is not null or empty the
     * conversation is loaded first. Otherwise, just the action will be run. Errors are logged.
     */
    fun handleIncomingCall(conversationId: String?, action: () -> Unit) {
        // A null or empty id completes at once, so the action runs without loading anything.
        val callerIdObservable = when {
            conversationId.isNullOrEmpty() -> Completable.complete()
            else -> ViewUtils.asCompletable(conversationRepository.observeConversationChanges(conversationId))
        }

        // The action runs on the io scheduler thread, not the caller's; nothing is returned, so
        // the subscription cannot be cancelled.
        callerIdObservable
            .subscribeOn(Schedulers.io())
            .subscribe(ActionRunnable(action), Consumer<Throwable> { log.error("IncomingCallHandler", "Error", it) })
    }

    /** Opens the Genie screen for the voicemail that [recipientId] ("voicemail:<id>") names. */
    fun startVoicemailCall(recipientId: String) {
        val context = signalingNavigationService.context
        context.startActivity(SyvarioGenieActivity.newVoicemailIntent(context, recipientId.removePrefix("voicemail:")))
    }
}
