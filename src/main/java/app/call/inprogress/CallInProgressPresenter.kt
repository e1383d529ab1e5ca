package app.call.inprogress

import app.alert.service.AlertDialogService
import app.audio.AudioControlService
import app.audio.Ringer
import app.call.context.AvatarLoader
import app.call.context.JidResolver
import app.call.incoming.IncomingCallMapper
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.call.incoming2.SignalingNavigationService
import app.camera.v4.CameraHelper
import app.chat.info.ChatNavigator
import app.contact.cache.AvatarInfo
import app.conversation.ConversationRepository
import app.log.Logger2
import app.settings.SettingsStore
import app.ui.Analytics
import app.ui.bottommenu.BottomMenuViewModel
import app.voice.call.ScreenOffLock
import app.voice.call.VoiceCallController
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceSessionTracker
import app.webrtc.session.MediaSessionManager
import app.webrtc.session.VideoCallState
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import com.syvario.uc.core.signaling.signals.prompt.PromptService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import unnamed.CallErrorLogger

/**
 * Drives the call-in-progress screen: it follows the call list, the signalling events, the
 * microphone, the video tracks, the prompts and the call timer, and turns the screen's taps into
 * signalling and media actions. The consumers beside it are its subscriptions' callbacks.
 */
class CallInProgressPresenter(
    @JvmField val callView: CallInProgressView,
    val signalingCoreManager: SignalingCoreManager,
    val signalDispatcher: SignalDispatcher,
    val voiceCallList: VoiceCurrentCallList,
    val voiceSessionTracker: VoiceSessionTracker,
    val promptService: PromptService,
    @JvmField val logger: Logger2,
    val avatarLoader: AvatarLoader,
    val audioControlService: AudioControlService,
    val screenOffLock: ScreenOffLock,
    val jidResolver: JidResolver,
    val analytics: Analytics,
    val resources: CallInProgressResources,
    val chatNavigator: ChatNavigator,
    val currentCallTracker: CurrentCallTracker,
    val ringer: Ringer,
    val incomingCallMapper: IncomingCallMapper,
    val conversationRepository: ConversationRepository,
    val alertDialogService: AlertDialogService,
    val mediaSessionManager: MediaSessionManager,
    val cameraHelper: CameraHelper,
    val settingsStore: SettingsStore,
    val videoCallState: VideoCallState,
    val incomingCallNotifier: IncomingCallNotifier,
    val voiceCallController: VoiceCallController,
    val signalingNavigationService: SignalingNavigationService
) : CallInProgressPresenter2 {
    val subscriptions = CompositeDisposable()
    var timerSubscription: Disposable = Disposable.disposed()
    var avatarSubscription: Disposable = Disposable.disposed()
    var videoCameraSubscription: Disposable = Disposable.disposed()
    var cameraOn = false
    var muted = false
    var selfViewDefault = false
    var selfViewShown = false
    var hasPendingAction = false
    var frontCamera = true
    var callTransferActive = false
    /** This side may offer video: the policy, the camera and the number of calls allow it. */
    @JvmField var videoAllowed = false
    /** The policy lets the user see their own camera. */
    @JvmField var selfViewAllowed = false
    var callId: String? = null
    var callKey: String? = null
    var avatarCallerId: String? = null

    /** True when a call of the list is held by this user. */
    val isSessionOnHold: Boolean
        get() = voiceCallList.hasHeldCall()

    /** The conversation the shown call was placed from, if any. */
    val conversationId: String?
        get() = currentCallTracker.activeCall?.callContext

    override fun start() {
        subscriptions.add(voiceCallList.callListObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallUpdateConsumer(this), CallInProgressFailureConsumer(this)))
        subscriptions.add(voiceCallList.callListObservable.filter(ActiveUpdatePredicate).map { it.call.callerDisplayName }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(StringUpdateConsumer(this), CallErrorLogger<Any>(6, this)))
        subscriptions.add(signalDispatcher.observeSignals().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignalEventConsumer(this), CallErrorLogger<Any>(4, this)))
        subscriptions.add(audioControlService.micMuteSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanUpdateConsumer(this), CallErrorLogger<Any>(7, this)))
        subscriptions.add(mediaSessionManager.videoDataObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(MediaStateConsumer(this), CallErrorLogger<Any>(0, this)))
        // The video flags: what this side may offer, what the far side takes, and the self view policy.
        subscriptions.add(mediaSessionManager.videoAllowedObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(unnamed.BooleanConsumer<Any>(0, this), CallErrorLogger<Any>(2, this)))
        subscriptions.add(mediaSessionManager.remoteVideoObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(unnamed.BooleanConsumer<Any>(1, this), CallErrorLogger<Any>(1, this)))
        subscriptions.add(settingsStore.observeSetting("enableVideoCalling").map { it.c() && it.b().toBoolean() }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(unnamed.BooleanConsumer<Any>(2, this), CallErrorLogger<Any>(3, this)))
        subscriptions.add(promptService.prompts().filter(PromptNotInProgressPredicate(this))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(PromptConsumer(this), CallErrorLogger<Any>(5, this)))
        // A change to the conversation the call was placed from redraws the call.
        subscriptions.add(conversationRepository.observeConversationChanges(conversationId).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActiveCallConsumer(this), CallErrorLogger<Any>(3, this)))
        // The proximity lock turns the screen off at the ear while a call lasts.
        screenOffLock.observeCalls()
        analytics.logEvent("CallInProgressShown")
        // start runs inside the fragment's onCreateView, before its view is set: the first drawing
        // waits for the main thread's next turn.
        subscriptions.add(AndroidSchedulers.mainThread().scheduleDirect {
            callView.updateMuteTint(audioControlService.microphoneMuted)
            refreshCallView()
            onCallListChanged()
        })
        resume()
    }

    /** The call timer ticks only while the screen is shown. */
    override fun pause() {
        timerSubscription.dispose()
    }

    override fun resume() {
        timerSubscription.dispose()
        timerSubscription = currentCallTracker.observeCallTimer().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callView.setCallTimer(it) }, CallErrorLogger<Any>(3, this))
    }

    override fun stop() {
        timerSubscription.dispose()
        avatarSubscription.dispose()
        videoCameraSubscription.dispose()
        subscriptions.clear()
    }

    override fun endCall() {
        analytics.logEvent("CallEnd")
        callView.setCallEndEnabled(false)
        subscriptions.add(signalingCoreManager.endCall().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { refreshCallView() }, CallInProgressErrorConsumer(this)))
    }

    /** The microphone's new state comes back through its subject to the mute button. */
    override fun toggleMute() {
        audioControlService.microphoneMuted = !audioControlService.microphoneMuted
    }

    /** Turns the local camera track on or off; the next track event redraws the video controls. */
    override fun toggleVideo() {
        val session = mediaSessionManager.lastSession ?: return
        val peerConnectionManager = session.mediaClient.peerConnectionManager
        val localTrack = peerConnectionManager.getTracksForDirection(peerConnectionManager.videoDirection).localTrack ?: return
        cameraOn = !cameraOn
        localTrack.setEnabled(cameraOn)
        // The progress shows until the next track event, which disposes this timeout.
        videoCameraSubscription.dispose()
        if (cameraOn) {
            callView.setProgressVisible(true)
            videoCameraSubscription = io.reactivex.rxjava3.core.Completable.timer(CAMERA_START_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { callView.setProgressVisible(false) }
        }
        videoCallState.hasLocalVideo = cameraOn
        callView.updateVideoButtonTint(cameraOn)
        showSelfView()
    }

    /** Front and back camera differ in mirroring of the self view. */
    override fun switchCamera() {
        frontCamera = !frontCamera
        callView.setLocalMirror(frontCamera)
    }

    override fun showMoreOptions() {
        val text = resources.resources
        val camera = if (cameraOn) CallInProgressAction.DISABLE_CAMERA to R.string.callinprogress_menu_camera_off
        else CallInProgressAction.ENABLE_CAMERA to R.string.callinprogress_menu_camera_on
        val selfView = if (selfViewShown) CallInProgressAction.HIDE_SELF_VIEW to R.string.callinprogress_menu_hide_self_view
        else CallInProgressAction.SHOW_SELF_VIEW to R.string.callinprogress_menu_show_self_view
        callView.showParticipants(listOfNotNull(camera, selfView.takeIf { selfViewAllowed }).map { BottomMenuViewModel(it.first.name, text.getString(it.second)) })
    }

    override fun onItemSelected(id: String) {
        when (CallInProgressAction.valueOf(id)) {
            CallInProgressAction.ENABLE_CAMERA, CallInProgressAction.DISABLE_CAMERA -> toggleVideo()
            CallInProgressAction.SHOW_SELF_VIEW, CallInProgressAction.HIDE_SELF_VIEW -> {
                selfViewShown = !selfViewShown
                showSelfView()
            }
            else -> logger.error("CallInProgressPresenter", "Unhandled action " + id)
        }
    }

    override fun onDismissed() {
        callView.refreshLayout()
    }

    override fun onCallAction(mode: CallInProgressFragment.CallActionMode) {
        when (mode) {
            CallInProgressFragment.CallActionMode.ADD_CALL -> chatNavigator.openAddCall()
            CallInProgressFragment.CallActionMode.MERGE_CALL -> {
                analytics.logEvent("CallMerge")
                signalingCoreManager.unHoldCall()
            }
        }
    }

    override fun showCallContextInfo() {
        signalingCoreManager.openConversation(conversationId)
    }

    /** Holds the shown call, then takes the held one back. */
    override fun swapCalls() {
        subscriptions.add(signalingCoreManager.holdCall().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                signalingCoreManager.unHoldCall()
                refreshCallView()
            }, CallInProgressErrorConsumer(this)))
    }

    override fun transferCall() {
        callTransferActive = true
        callView.setStatusFromResources(callTransferActive)
        chatNavigator.openCallTransfer()
    }

    override fun openKeypad() {
        val call = currentCallTracker.activeCall ?: return
        callView.openDialpad(call.sessionId, call.callId)
    }

    /** Drops every failed call; the screen closes when nothing is left. */
    override fun cancelFailedCall() {
        voiceCallList.getFailedCalls().forEach { voiceCallList.removeCall(it) }
        callView.finishCall(voiceCallList.isEmpty())
    }

    /** Drops the failed outgoing call and goes back to the call still going on. */
    override fun cancelFailedCallForActiveCall() {
        voiceCallList.getFailedOutgoingCall()?.let { voiceCallList.removeCall(it) }
        callView.showCallControls()
        refreshCallView()
    }

    /** Places the failed call again. */
    override fun callBack() {
        val call = voiceCallList.getFailedOutgoingCall() ?: voiceCallList.getFailedCalls().firstOrNull() ?: return
        voiceCallList.removeCall(call)
        call.state = CallState.OUTGOING_CALL
        call.errorMessage = null
        signalingCoreManager.placeCall(call)
        callView.showPendingState()
    }

    override fun holdAndAccept() {
        acceptIncoming(signalingCoreManager.holdCall())
    }

    override fun endAndAccept() {
        acceptIncoming(signalingCoreManager.endCall())
    }

    /** Answers the ringing call once the current one is held or ended. */
    fun acceptIncoming(before: io.reactivex.rxjava3.core.Completable) {
        incomingCallNotifier.incomingCallHandled()
        ringer.release()
        audioControlService.microphoneMuted = false
        subscriptions.add(before.observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
            incomingCall()?.let { voiceCallController.applyCall(it) }
            refreshCallView()
        }, CallInProgressErrorConsumer(this)))
    }

    override fun reject() {
        incomingCallNotifier.incomingCallHandled()
        ringer.release()
        signalingCoreManager.rejectCall()
        incomingCall()?.let { voiceCallList.removeCallsBySession(it.sessionId, it.callId) }
        refreshCallView()
    }

    /** The call of the last invite, else the call still being set up. */
    fun incomingCall(): VoiceCall? = voiceCallList.findCall(callKey, callId) ?: voiceCallList.getInitCall()

    /** One of the calls ended and others remain: the screen, redrawn by the end signal, goes on following them. */
    override fun onCallFinished() {
        ringer.release()
    }

    override fun onCallRestored() {
        refreshCallView()
        onCallListChanged()
    }

    /** Redraws the caller, the status and the controls from the shown call. */
    fun refreshCallView() {
        // A self view the policy no longer allows is hidden.
        if (!selfViewAllowed && selfViewShown) {
            selfViewShown = false
            showSelfView()
        }
        // A call being placed is no active call of the tracker: the screen shows it until it is answered.
        val call = currentCallTracker.activeCall ?: voiceSessionTracker.findOutgoingSession()?.callList?.firstOrNull() ?: return
        callView.setCallerName(call.callerDisplayName)
        if (call.state === CallState.FAILED) {
            callView.showCallFailedState(call.errorMessage)
            return
        }
        val conference = voiceCallList.hasMultipleCallsForSession(call.sessionId)
        callView.setCallStatus(when (call.state) {
            CallState.ACTIVE -> if (conference) resources.activeConferenceStatus else resources.activeCallStatus
            CallState.HOLD -> resources.onHoldStatus
            else -> if (callTransferActive) resources.transferringStatus else if (conference) resources.callingGroupStatus else resources.callingStatus
        })
        callView.setKeypadEnabled(call.state === CallState.ACTIVE)
        callView.setVideoButtonEnabled(call.state === CallState.ACTIVE && videoAllowed)
        callView.setCallContextInfoEnabled(!call.callContext.isNullOrEmpty())
        if (avatarCallerId != call.callerEntityId) {
            avatarCallerId = call.callerEntityId
            avatarSubscription.dispose()
            avatarSubscription = avatarLoader.getAvatars(listOf(AvatarInfo(jidResolver.toFullJid(call.callerEntityId), call.callerDisplayName)))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(AvatarConsumer(this), AvatarErrorConsumer(this))
        }
    }

    /** Offers add or merge, swap and transfer as the list of calls allows. */
    fun onCallListChanged() {
        val held = voiceCallList.heldCalls
        val canAdd = !voiceCallList.isAddTransferBlocked() && !hasPendingAction
        if (held.isNotEmpty() && voiceCallList.hasActiveCall()) {
            // setAudioMuted turns the action button into the merge control (CallInProgressFragment).
            callView.setAudioMuted(canAdd)
            callView.showHoldCaller(held[0].callerDisplayName)
            callView.showSwapPanel()
        } else {
            callView.setAddCallButton(canAdd)
            callView.hideSwapPanel()
        }
        callView.setSwitchCallVisible(held.isNotEmpty())
        callView.setCallTransferEnabled(canAdd && voiceCallList.hasActiveCall())
    }

    /** Shows the self view as MediaStateConsumer does for a track event. */
    fun showSelfView() {
        val visible = selfViewShown && (cameraOn || selfViewDefault)
        callView.setLocalVideoContainerVisible(visible)
        callView.setLocalVideoVisible(visible && cameraOn)
        callView.setLocalVideoDisabledVisible(visible && !cameraOn)
    }
}

/** How long the progress shows while the camera starts, unless a track event comes first. */
const val CAMERA_START_SECONDS = 5L

/** Logs a call error and shows it on the call screen. */
fun handleCallError(presenter: CallInProgressPresenter, error: Throwable) {
    presenter.logger.error("CallInProgressPresenter", "Call error", error)
    presenter.callView.showCallError(error.message)
}

/** A call other than a cellular one is being set up, rung, held or talked on. */
fun VoiceCurrentCallList.isCallInProgress(): Boolean = hasLiveCall() || hasHeldCall() || hasOutgoingCall()

fun VoiceCurrentCallList.isEmpty(): Boolean = !hasCalls()
