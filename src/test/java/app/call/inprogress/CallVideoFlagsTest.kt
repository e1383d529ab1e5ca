package app.call.inprogress

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import app.webrtc.session.VideoData
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * The call screen's video flags, through the screen's graph: video may be offered while the
 * policy allows it, a camera is there and fewer than two calls go on; the self view follows the
 * policy; a video call's far side shows in the main view and her own camera in the self view.
 * Back leaves the screen open while no call has failed, and a new call intent replaces its call view.
 */
@RunWith(RobolectricTestRunner::class)
class CallVideoFlagsTest {
    @get:Rule
    val screens = Screens()

    private val app = CoreApplication.instance
    private val graph = app.appComponent

    @Test
    fun videoIsAllowedByPolicyCameraAndCallCount() {
        SignedInSession.start()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val settings = graph.settingsStoreProvider.get()
        settings.putBoolean("enableVideoCalling", true)
        val calls = graph.voiceCurrentCallListProvider.get()
        calls.addCall(VoiceCall("s1", "c1", callerDisplayName = "Ann"), CallState.ACTIVE)

        val activity = screens.open(CallInProgressActivity::class.java, CallInProgressActivity.newIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CallInProgressFragment>().first()
        val presenter = fragment.presenter as CallInProgressPresenter
        waitFor("video allowed") { presenter.videoAllowed && presenter.selfViewAllowed }

        calls.addCall(VoiceCall("s2", "c2", callerDisplayName = "Bob"), CallState.HOLD)
        waitFor("a second call stops video") { !presenter.videoAllowed }

        calls.removeCall(calls.findCall("s2", "c2")!!)
        waitFor("one call again") { presenter.videoAllowed }
        settings.putBoolean("enableVideoCalling", false)
        waitFor("the policy stops video and the self view") { !presenter.videoAllowed && !presenter.selfViewAllowed }
    }

    /** A video track that keeps the views it is shown in. */
    private class Track(id: String) : VideoTrack(id) {
        val shownIn = ArrayList<Int>()
        override fun addSink(sink: VideoSink) {
            shownIn.add((sink as android.view.View).id)
            super.addSink(sink)
        }
    }

    @Test
    fun theFarSidesVideoShowsInTheMainViewAndHerCameraInTheSelfView() {
        SignedInSession.start()
        graph.voiceCurrentCallListProvider.get().addCall(VoiceCall("s1", "c1", callerDisplayName = "Ann"), CallState.ACTIVE)
        val activity = screens.open(CallInProgressActivity::class.java, CallInProgressActivity.newIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CallInProgressFragment>().first()
        val presenter = fragment.presenter as CallInProgressPresenter

        // A track event of a video call with both tracks, as the presenter takes it from the media session.
        val camera = Track("camera")
        val farSide = Track("far-side")
        MediaStateConsumer<VideoData>(presenter).accept(VideoData(localTrack = camera, remoteTrack = farSide))

        assertEquals(listOf(R.id.local_video_renderer), camera.shownIn)
        assertEquals(listOf(R.id.remote_video_renderer), farSide.shownIn)
    }

    private fun openCallScreen(): ActivityController<CallInProgressActivity> {
        SignedInSession.start()
        graph.voiceCurrentCallListProvider.get().addCall(VoiceCall("s1", "c1", callerDisplayName = "Ann"), CallState.ACTIVE)
        val screen = screens.open(CallInProgressActivity::class.java, CallInProgressActivity.newIntent(app)).setup()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun backLeavesTheScreenOpenWhileNoCallHasFailed() {
        val activity = openCallScreen().get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aNewCallIntentReplacesTheCallView() {
        val screen = openCallScreen().newIntent(CallInProgressActivity.newIntent(app))
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<CallInProgressFragment>().size)
    }
}
