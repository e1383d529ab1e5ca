/*
 * Applies each video state to the call view. It sets camera, self-view and not-shared flags on the
 * presenter according to which tracks exist, then sets visibility, icons and enabled states from
 * them. Any pending camera subscription is disposed first.
 */
package app.call.inprogress

import android.hardware.Camera
import app.webrtc.session.VideoData
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

class MediaStateConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val videoState = t as VideoData
        presenter.videoCameraSubscription.dispose()
        val remoteVideoTrack = videoState.remoteTrack
        val isRemoteVideo = remoteVideoTrack != null
        val localVideoTrack = videoState.localTrack
        val isLocalVideo = localVideoTrack != null
        presenter.cameraOn = isLocalVideo
        // muted mirrors whether a remote track exists and later drives the video mute buttons.
        presenter.muted = isRemoteVideo
        // Example with a remote track only: cameraOn is false and selfViewDefault is true, so if
        // selfViewShown is set, the container shows the disabled placeholder rather than local
        // video.
        presenter.selfViewDefault = isRemoteVideo && !isLocalVideo
        val isNotSharedVideo = !isRemoteVideo && isLocalVideo
        val callView = presenter.callView
        // The local track goes to the local setter and the remote track to the remote setter.
        callView.setLocalVideoTrack(localVideoTrack)
        callView.setRemoteVideoVisible(isRemoteVideo)
        callView.setRemoteVideoTrack(remoteVideoTrack)
        callView.updateVideoButtonTint(presenter.cameraOn)
        callView.notifyListener(!isRemoteVideo)
        // With no video on either side, selfViewShown is forced true, yet the container stays
        // hidden because neither cameraOn nor selfViewDefault is set.
        if (!isRemoteVideo && !presenter.cameraOn) {
            presenter.selfViewShown = true
        }
        val isLocalVideoContainerVisible = presenter.selfViewShown && (presenter.cameraOn || presenter.selfViewDefault)
        callView.setLocalVideoContainerVisible(isLocalVideoContainerVisible)
        callView.setLocalVideoVisible(isLocalVideoContainerVisible && presenter.cameraOn)
        callView.setLocalVideoDisabledVisible(isLocalVideoContainerVisible && presenter.selfViewDefault)
        callView.setVideoNotSharedVisible(isNotSharedVideo)
        callView.setProgressVisible(false)
        // hasPendingAction is true whenever either track exists; it then gates the video buttons
        // and disables add-transfer.
        presenter.hasPendingAction = isRemoteVideo || isLocalVideo
        callView.setVideoMoreButtonVisible(presenter.hasPendingAction)
        callView.setCameraButtonsVisible(presenter.hasPendingAction)
        // The device camera count matters only with the camera on: more than one camera shows the
        // switch button, otherwise the enable toggle is shown.
        val multipleCameras = if (presenter.cameraOn) Camera.getNumberOfCameras() > 1 else false
        callView.setVideoToggleCameraVisible(presenter.hasPendingAction && multipleCameras)
        callView.setVideoToggleEnableVisible(presenter.hasPendingAction && !multipleCameras)
        val videoTrackID = if (presenter.cameraOn) R.drawable.ic_video_disabled_filled else R.drawable.ic_video_enabled
        callView.setIconResource(videoTrackID)
        callView.setAddTransferEnabled(!presenter.hasPendingAction)
        callView.setVideoMuteButtonsVisible(presenter.muted)
        callView.updateVideoMuteIcon(presenter.audioControlService.microphoneMuted)
    }

}
