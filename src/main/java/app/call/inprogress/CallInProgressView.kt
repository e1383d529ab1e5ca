/*
 * Declares the call screen operations that presenter-side consumers drive. MediaStateConsumer
 * pushes video tracks and button visibility, AvatarConsumer shows avatars, and SignalEventConsumer
 * and PromptConsumer end the call or leave the screen. Most methods take a flag or text that the
 * caller has already computed.
 */
package app.call.inprogress

import android.graphics.drawable.Drawable
import app.presence.avatar.AvatarWithPresenceStackedModel
import app.ui.bottommenu.BottomMenuViewModel
import org.webrtc.VideoTrack

interface CallInProgressView {
    fun setKeypadEnabled(b: Boolean)
    fun setLocalVideoVisible(b: Boolean)
    fun updateAvatar(avatarWithPresenceStackedModel: AvatarWithPresenceStackedModel)
    /**
     * Null when the video state has no local track; MediaStateConsumer passes the value straight
     * through.
     */
    fun setLocalVideoTrack(videoTrack: VideoTrack?)
    fun setCallerNames(leftName: String, rightName: String)
    fun setHoldCallerNames(leftName: String, rightName: String)
    fun showErrorAndFinish(errorMsg: String)
    fun showCallFailedState(errorMsg: String?)
    fun setLocalVideoDisabledVisible(b: Boolean)
    fun setLocalVideoContainerVisible(b: Boolean)
    fun setCallTransferEnabled(b: Boolean)
    fun setAddCallButton(b: Boolean)
    fun setAddTransferEnabled(b: Boolean)
    fun setRemoteVideoTrack(videoTrack: VideoTrack?)
    /**
     * The remoteVideoTrack parameter is a Boolean, true when a remote track exists.
     */
    fun setRemoteVideoVisible(remoteVideoTrack: Boolean)
    fun setLocalMirror(b: Boolean)
    fun setIconResource(resId: Int)
    fun updateVideoButtonTint(cameraOn: Boolean)
    fun setCameraButtonsVisible(b: Boolean)
    fun setVideoNotSharedVisible(b: Boolean)
    fun setProgressVisible(b: Boolean)
    fun setAudioMuted(b: Boolean)
    fun showCallerTitle(caption: String)
    fun updateMuteTint(b: Boolean)
    fun setCallContextInfoEnabled(b: Boolean)
    fun setContextTitleBar(caption: String, drawable: Drawable?, color: Int)
    fun showCallControls()
    fun setSwitchCallVisible(b: Boolean)
    fun setVideoButtonEnabled(b: Boolean)
    /**
     * MediaStateConsumer passes true when there is no remote video.
     */
    fun notifyListener(b: Boolean)
    fun finish()
    fun showAvatar(avatarWithPresenceModel: AvatarWithPresenceStackedModel)
    fun setCallTimer(caption: String)
    fun hideSwapPanel()
    fun showParticipants(list: List<BottomMenuViewModel>)
    fun showError(errorMsg: String)
    /**
     * Receives the microphone muted state from audioControlService, not the camera state.
     */
    fun updateVideoMuteIcon(b: Boolean)
    fun dismiss()
    fun setVideoMuteButtonsVisible(b: Boolean)
    fun setVideoMoreButtonVisible(b: Boolean)
    fun showHoldCaller(caption: String)
    fun setVideoToggleCameraVisible(b: Boolean)
    fun setVideoToggleEnableVisible(b: Boolean)
    fun refreshLayout()
    /**
     * SignalEventConsumer calls this on hold events of type 5, passing the presenter's
     * callTransferActive flag.
     */
    fun setStatusFromResources(b: Boolean)
    fun showSwapPanel()
    fun reset()
    fun openDialpad(leftName: String, rightName: String)
    fun setCallStatus(caption: String)
    fun setCallActionsVisible(visible: Boolean)
    fun hideCallControls()
    fun setCallEndEnabled(b: Boolean)
    fun setCallerName(s: String)
    fun setVideoNotSharedText(s: String)
    /**
     * The flag is true when the voice call list is empty after an end-call signal.
     */
    fun finishCall(b: Boolean)
    /**
     * PromptConsumer supplies the session hold state and the presenter's conversation id;
     * coverageRequest is true only for COVERAGE_REQUEST conversations.
     */
    fun navigateAfterCallEnd(onHold: Boolean, conversationId: String?, coverageRequest: Boolean)
    fun showCallError(errorMsg: String?)
    fun showPendingState()
    fun setCallTransferVisible(visible: Boolean)
    fun showHoldCallFailed(errorMsg: String?)
    fun showCallFailed(errorMsg: String?)
    /** Shows the video button only while the far side of the call takes video. */
    fun updateVideoAvailability(available: Boolean)
}
