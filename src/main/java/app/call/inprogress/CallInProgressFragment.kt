/*
 * Drives the in-call screen as a fragment-based view for CallInProgressPresenter2. It forwards
 * button taps and lifecycle events to the presenter, and implements the CallInProgressView
 * callbacks that show or hide controls, names, hold details, failure panels and video surfaces.
 * onCreateView injects dependencies and starts the presenter. onActivityCreated then wires
 * listeners, initialises both WebRTC renderers against the shared EGL context, reads the screen
 * size and pins the local preview to the top-right. The local preview can be dragged and, on
 * release, snaps to a corner after a short Rx timer. callActionMode is set by setAudioMuted and
 * setAddCallButton and is read by the call_actions click handler.
 */
package app.call.inprogress

import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.device.view.asInvisibility
import app.device.view.toVisibility
import app.device.view.toAlpha
import app.presence.avatar.AvatarWithPresenceStackedModel
import app.ui.Analytics
import app.ui.bottommenu.BottomMenuDialog
import app.ui.bottommenu.BottomMenuViewModel
import app.ui.common.ToastNotifier
import app.util.ForegroundChecker
import app.util.orElseGet
import app.log.Logger2
import app.webrtc.session.WebRtcFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.dialpad.DialpadActivity
import com.syvario.uc.ui.view.EngageTextView
import com.syvario.uc.ui.voice.genie.SyvarioGenieActivity
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresenceStacked
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

@Suppress("TooManyFunctions")
class CallInProgressFragment : BaseFragment(), CallInProgressView, View.OnTouchListener {
    /**
     * Selects what the shared call_actions button asks the presenter to do: add another call or
     * merge the existing ones.
     */
    enum class CallActionMode {
        ADD_CALL,
        MERGE_CALL
    }

    /**
     * Callback to the hosting activity. It is attached in onAttach only when the host implements
     * it, and cleared in onDetach.
     */
    interface CallStateListener {
        fun onStateChanged(show: Boolean)
    }

    @Inject
    lateinit var presenter: CallInProgressPresenter2

    @Inject
    lateinit var log: Logger2

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var toastDialog: ToastNotifier

    @Inject
    lateinit var callInProgressResources: CallInProgressResources

    @Inject
    lateinit var sysUtils: ForegroundChecker

    @Inject
    lateinit var webRTCPeerConnectionFactory: WebRtcFactory

    private var bottomMenuFragment: BottomMenuDialog? = null
    /**
     * wasStarted and isMultiWindow are read only by finishCall, where both must be true to send
     * the task to the back regardless of foreground state.
     */
    var wasStarted: Boolean = false
    var isMultiWindow: Boolean = false
    /**
     * Null when the host does not implement CallStateListener, in which case notifyListener does
     * nothing.
     */
    private var stateListener: CallStateListener? = null
    /**
     * The tracks currently feeding each renderer are kept so a replacement can detach the old sink
     * first, and so onDestroyView can detach whatever is still attached.
     */
    private var remoteVideoTrack: VideoTrack? = null
    private var localVideoTrack: VideoTrack? = null
    private lateinit var rootView: View

    /**
     * Starts as ADD_CALL. Only setAudioMuted(true) and setAddCallButton(true) change it, so a
     * false argument leaves the previous mode in place.
     */
    private var callActionMode = CallActionMode.ADD_CALL

    /**
     * Computed once, on first use, from the current height of the video controls plus 24. Later
     * changes to that height are not picked up. For example, a 200 px control bar gives 224.
     */
    private val controlsOffset by lazy {
        val view = requireView().findViewById<View>(R.id.in_call_video_controls)
        view.height + CONTROLS_OFFSET_STEP_DP
    }

    /**
     * These constants are used directly as pixel margins in positionView. No density conversion is
     * applied.
     */
    private val topMarginPx = TOP_MARGIN_DP
    private val leftMarginPx = LEFT_MARGIN_DP
    private val rightMarginPx = RIGHT_MARGIN_DP

    // Set while the local video view snaps to a screen edge
    val isDragging = AtomicBoolean(false)

    /**
     * Starts already disposed, so the first dispose() in positionView is a no-op. Each new snap
     * cancels any snap still pending.
     */
    var dragDisposable: Disposable = Disposable.disposed()

    /**
     * Zero until onActivityCreated reads the display metrics. They stay zero if the fragment has
     * no activity at that point.
     */
    private var screenHeight = 0
    private var screenWidth = 0

    /**
     * Distance from the finger to the preview's top-left margin, captured on ACTION_DOWN so the
     * view does not jump to the finger when a move starts.
     */
    private var dragOffsetX = 0
    private var dragOffsetY = 0

    /**
     * Runs after onCreateView, so the presenter is already injected and started when these
     * listeners capture it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.call_end).setOnClickListener { presenter.endCall() }
        requireView().findViewById<ImageView>(R.id.call_mute).setOnClickListener { presenter.toggleMute() }
        // callActionMode is read at click time, not when the listener is created, so later mode
        // changes take effect without rewiring the listener.
        requireView().findViewById<ImageView>(R.id.call_actions).setOnClickListener { presenter.onCallAction(callActionMode) }
        requireView().findViewById<ImageView>(R.id.call_context_info).setOnClickListener { presenter.showCallContextInfo() }
        requireView().findViewById<ImageView>(R.id.switch_call).setOnClickListener { presenter.swapCalls() }
        requireView().findViewById<ImageView>(R.id.call_transfer).setOnClickListener { presenter.transferCall() }
        requireView().findViewById<ImageView>(R.id.keypad).setOnClickListener { presenter.openKeypad() }
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel).setOnClickListener { presenter.cancelFailedCall() }
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel_for_active_call)
            .setOnClickListener { presenter.cancelFailedCallForActiveCall() }
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_call_back).setOnClickListener { presenter.callBack() }
        requireView().findViewById<FloatingActionButton>(R.id.hold_and_accept_btn).setOnClickListener { presenter.holdAndAccept() }
        requireView().findViewById<FloatingActionButton>(R.id.end_and_accept_btn).setOnClickListener { presenter.endAndAccept() }
        requireView().findViewById<FloatingActionButton>(R.id.reject_btn).setOnClickListener { presenter.reject() }
        requireView().findViewById<ImageView>(R.id.video_btn).setOnClickListener { presenter.toggleVideo() }

        // Both renderers share the factory's EGL context, which lets the WebRTC pipeline draw into
        // them.
        val eglBase = webRTCPeerConnectionFactory.getEglBase()
        requireView().findViewById<SurfaceViewRenderer>(R.id.remote_video_renderer).init(eglBase.eglBaseContext, null)
        // The remote surface becomes a media overlay and the local one is placed on top, so the
        // small preview stays above the full-screen remote video.
        requireView().findViewById<SurfaceViewRenderer>(R.id.remote_video_renderer).setZOrderMediaOverlay(true)
        requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer).init(eglBase.eglBaseContext, null)
        requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer).setZOrderOnTop(true)
        // Touches on the preview container are routed to onTouch below for dragging and
        // tap-to-enable.
        requireView().findViewById<FrameLayout>(R.id.local_video_container).setOnTouchListener(this)

        // The video-only buttons start hidden. The presenter reveals them later through the
        // set…Visible methods.
        requireView().findViewById<LinearLayout>(R.id.video_camera_button_holder).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.video_toggle_enable_button).hide()
        requireView().findViewById<FloatingActionButton>(R.id.video_toggle_enable_button)
            .setOnClickListener { presenter.toggleVideo() }
        requireView().findViewById<FloatingActionButton>(R.id.video_toggle_camera_button).hide()
        requireView().findViewById<FloatingActionButton>(R.id.video_toggle_camera_button)
            .setOnClickListener { presenter.switchCamera() }

        requireView().findViewById<LinearLayout>(R.id.video_mute_button_holder).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.video_mute_button).hide()
        requireView().findViewById<FloatingActionButton>(R.id.video_mute_button).setOnClickListener { presenter.toggleMute() }

        requireView().findViewById<LinearLayout>(R.id.video_more_button_holder).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.video_more_button).hide()
        requireView().findViewById<FloatingActionButton>(R.id.video_more_button).setOnClickListener { presenter.showMoreOptions() }

        // The display metrics are used as the snapping bounds in positionView.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        // Passing x = screenWidth with y = 0 selects the right edge and the top margin. Because y
        // is not in the lower half, the lazy controlsOffset is not evaluated here.
        positionView(requireView().findViewById<FrameLayout>(R.id.local_video_container), screenWidth, 0, true)
    }

    /**
     * inject() must run before presenter.start(), because presenter is a lateinit field filled by
     * injection. inject() calls requireActivity(), so the fragment must already be attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_call_in_progress, container, false)
        inject()
        presenter.start()
        return rootView
    }

    /**
     * The renderers are released first. Any sinks still registered on the remembered tracks are
     * then detached through removeVideoSink, which swallows exceptions.
     */
    override fun onDestroyView() {
        requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer).release()
        requireView().findViewById<SurfaceViewRenderer>(R.id.remote_video_renderer).release()

        remoteVideoTrack?.let {
            requireView().findViewById<SurfaceViewRenderer>(R.id.remote_video_renderer)?.let { view ->
                removeVideoSink(it, view)
            }
        }

        localVideoTrack?.let {
            requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer)?.let { view ->
                removeVideoSink(it, view)
            }
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * Both onAttach overloads perform the same check, so the listener is set whichever one the
     * platform calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is CallStateListener) {
            stateListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallStateListener) {
            stateListener = context
        }
    }

    /**
     * Clearing the listener keeps notifyListener from reaching an activity the fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        stateListener = null
    }

    /**
     * Lets the user drag the local preview with one finger and snaps it to a corner on release. A
     * quick tap while the "video disabled" button is showing turns video on instead of dragging.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Masking removes the pointer-index bits, so the comparisons below see the plain action
        // code.
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_UP -> {
                // An event that lasts under 100 ms counts as a tap. A tap only toggles video when
                // the disabled overlay is visible; otherwise it falls through to the snap.
                if (event.eventTime - event.downTime < 100) {
                    if (requireView().findViewById<ImageButton>(R.id.local_video_disabled_view).visibility == View.VISIBLE) {
                        presenter.toggleVideo()
                        return true
                    }
                }
                // Snap the view to the nearest screen edge
                if (!isDragging.getAndSet(true)) {
                    // The release point decides the corner. For example, with a 1080 px wide
                    // screen, releasing at x = 800 (more than 540) chooses the right edge. When a
                    // snap is already pending, getAndSet returns true and the event falls through
                    // to return false.
                    positionView(view, event.rawX.toInt(), event.rawY.toInt(), false)
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                if (isDragging.get()) return false // Ignore touches while the view snaps to an edge
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                // With rawX = 800 and a current leftMargin of 748, the offset is 52. A later move
                // to rawX = 600 then sets leftMargin to 548.
                dragOffsetX = event.rawX.toInt() - lp.leftMargin
                dragOffsetY = event.rawY.toInt() - lp.topMargin
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging.get()) return false // Ignore moves while the view snaps to an edge
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                // Down and move events are refused while isDragging is set, so a drag cannot fight
                // a pending snap.
                lp.leftMargin = event.rawX.toInt() - dragOffsetX
                lp.topMargin = event.rawY.toInt() - dragOffsetY
                view.layoutParams = lp
                return true
            }
        }
        return false
    }

    override fun setVideoNotSharedText(text: String) {
        val viewById = requireView().findViewById<EngageTextView>(R.id.in_call_video_not_shared_message)
        viewById.text = text
    }

    /**
     * The sink is swapped only when the track actually changes, so repeated calls with the same
     * track do not register the renderer twice. Passing null detaches the old track and leaves the
     * renderer without a source.
     */
    override fun setRemoteVideoTrack(videoTrack: VideoTrack?) {
        val view = requireView().findViewById<SurfaceViewRenderer>(R.id.remote_video_renderer)
        if (videoTrack != remoteVideoTrack) {
            removeVideoSink(remoteVideoTrack, view)
            videoTrack?.addSink(view)
        }

        remoteVideoTrack = videoTrack
    }

    /**
     * Follows the same replace-then-remember rule as the remote track, applied to the local
     * preview renderer.
     */
    override fun setLocalVideoTrack(videoTrack: VideoTrack?) {
        val view = requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer)
        if (videoTrack != localVideoTrack) {
            removeVideoSink(localVideoTrack, view)
            videoTrack?.addSink(view)
        }

        localVideoTrack = videoTrack
    }

    /**
     * The presenter passes the session and call ids so the dialpad activity can address the
     * current call. They are sent as the "SessionId" and "CallId" extras.
     */
    override fun openDialpad(sessionId: String, callId: String) {
        val intent = Intent(requireContext(), DialpadActivity::class.java).apply {
            putExtra("SessionId", sessionId)
            putExtra("CallId", callId)
        }
        startActivity(intent)
    }

    /**
     * Sets the three incoming-call action captions to white. showPendingState turns the same
     * captions gray. Both do nothing when the fragment has no activity.
     */
    override fun showCallControls() {
        val context = activity
        if (context != null) {
            requireView().findViewById<TextView>(R.id.end_and_accept_caption).setTextColor(context.getColor(R.color.white_1000))
            requireView().findViewById<TextView>(R.id.reject_btn_caption).setTextColor(context.getColor(R.color.white_1000))
            requireView().findViewById<TextView>(R.id.hold_and_accept_caption).setTextColor(context.getColor(R.color.white_1000))
        }
    }

    /**
     * toAlpha dims the transfer icon, while only the caption's enabled flag is changed.
     */
    override fun setCallTransferEnabled(enabled: Boolean) {
        requireView().findViewById<TextView>(R.id.call_transfer_btn_caption).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.call_transfer).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.call_transfer).alpha = enabled.toAlpha()
    }

    override fun setLocalMirror(mirror: Boolean) {
        requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer).setMirror(mirror)
    }

    override fun setCallStatus(status: String) {
        requireView().findViewById<TextView>(R.id.call_status).text = status
    }

    /**
     * Forwards the presenter's visibility flag to the host activity if it registered as a
     * listener.
     */
    override fun notifyListener(visible: Boolean) {
        stateListener?.onStateChanged(visible)
    }

    /**
     * updateAvatar fills the main avatar stack, and showAvatar fills the held-call avatar stack.
     * Each makes its view visible before setting the model.
     */
    override fun updateAvatar(avatarModel: AvatarWithPresenceStackedModel) {
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.contact_avatar_stack).visibility = View.VISIBLE
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.contact_avatar_stack).setModel(avatarModel)
    }

    override fun showAvatar(avatarModel: AvatarWithPresenceStackedModel) {
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.hold_call_contact_avatar_stack).visibility = View.VISIBLE
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.hold_call_contact_avatar_stack).setModel(avatarModel)
    }

    override fun hideCallControls() {
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.contact_avatar_stack).visibility = View.GONE
    }

    override fun setCallTransferVisible(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.call_transfer).visibility = visible.toVisibility()
        requireView().findViewById<TextView>(R.id.call_transfer_btn_caption).visibility = visible.toVisibility()
    }

    override fun setVideoNotSharedVisible(visible: Boolean) {
        val view = requireView().findViewById<EngageTextView>(R.id.in_call_video_not_shared_message)
        view.visibility = visible.toVisibility()
    }

    override fun setVideoButtonEnabled(enabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.video_btn).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.video_btn).alpha = enabled.toAlpha()
        requireView().findViewById<TextView>(R.id.video_btn_caption).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.video_btn_caption).alpha = enabled.toAlpha()
    }

    /**
     * Hides or shows the video button and its caption together. setVideoButtonEnabled only dims
     * them.
     */
    override fun updateVideoAvailability(available: Boolean) {
        requireView().findViewById<ImageView>(R.id.video_btn).visibility = available.toVisibility()
        requireView().findViewById<TextView>(R.id.video_btn_caption).visibility = available.toVisibility()
    }

    /**
     * Reports RESULT_OK to whoever started the activity, then closes the whole activity, not just
     * this fragment.
     */
    override fun finish() {
        val context = activity
        if (context != null) {
            context.setResult(Activity.RESULT_OK)
            context.finish()
        }
    }

    override fun setKeypadEnabled(enabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.keypad).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.keypad).alpha = enabled.toAlpha()
        requireView().findViewById<TextView>(R.id.keypad_btn_caption).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.keypad_btn_caption).alpha = enabled.toAlpha()
    }

    override fun setCallContextInfoEnabled(enabled: Boolean) {
        requireView().findViewById<TextView>(R.id.call_context_info_btn_caption).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.call_context_info_btn_caption).alpha = enabled.toAlpha()
        requireView().findViewById<TextView>(R.id.call_context_info_btn_caption).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.call_context_info).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.call_context_info).alpha = enabled.toAlpha()
    }

    override fun setAddTransferEnabled(enabled: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.add_transfer_container).isClickable = enabled
        requireView().findViewById<FragmentContainerView>(R.id.add_transfer_fragment).alpha = enabled.toAlpha()
    }

    /**
     * The icon drawable is tinted in place with the blue or gray colour chosen by
     * getActiveInactiveColor, and the caption gets the same colour.
     */
    override fun updateMuteTint(active: Boolean) {
        val tint = getActiveInactiveColor(active)
        requireView().findViewById<ImageView>(R.id.call_mute).drawable.setTint(tint)
        requireView().findViewById<TextView>(R.id.call_mute_btn_caption).setTextColor(tint)
    }

    /**
     * The holder's visibility is set, and the FloatingActionButton is shown or hidden as well,
     * because the holder alone does not change the button's own state.
     */
    override fun setVideoMoreButtonVisible(visible: Boolean) {
        val view = requireView().findViewById<LinearLayout>(R.id.video_more_button_holder)
        view.visibility = visible.toVisibility()
        if (visible) {
            requireView().findViewById<FloatingActionButton>(R.id.video_more_button).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.video_more_button).hide()
        }
    }

    /**
     * The swap caption text is only written when the button becomes visible.
     */
    override fun setSwitchCallVisible(visible: Boolean) {
        val v = visible.toVisibility()
        requireView().findViewById<ImageView>(R.id.switch_call).visibility = v
        requireView().findViewById<TextView>(R.id.switch_call_btn_caption).visibility = v
        if (visible) {
            requireView().findViewById<TextView>(R.id.switch_call_btn_caption).text = callInProgressResources.swapCaption
        }
    }

    /**
     * Uses the nullable view, so this is a no-op once the view is gone, unlike the requireView()
     * calls elsewhere, which throw.
     */
    override fun setProgressVisible(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress_spinner)?.visibility = visible.toVisibility()
    }

    override fun updateVideoButtonTint(active: Boolean) {
        val tint = getActiveInactiveColor(active)
        requireView().findViewById<ImageView>(R.id.video_btn).drawable.setTint(tint)
        requireView().findViewById<TextView>(R.id.video_btn_caption).setTextColor(tint)
    }

    override fun setVideoToggleEnableVisible(visible: Boolean) {
        val view = requireView().findViewById<FloatingActionButton>(R.id.video_toggle_enable_button)
        view.visibility = visible.toVisibility()
    }

    override fun setVideoMuteButtonsVisible(visible: Boolean) {
        val view = requireView().findViewById<LinearLayout>(R.id.video_mute_button_holder)
        view.visibility = visible.toVisibility()
        if (visible) {
            requireView().findViewById<FloatingActionButton>(R.id.video_mute_button).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.video_mute_button).hide()
        }
    }

    /**
     * true shows the unmute icon and false shows the mute icon, both loaded with no theme.
     */
    override fun updateVideoMuteIcon(video: Boolean) {
        if (video) {
            val view = requireView().findViewById<FloatingActionButton>(R.id.video_mute_button)
            view.setImageDrawable(callInProgressResources.resources.getDrawable(R.drawable.ic_video_call_unmute, null))
        } else {
            val view = requireView().findViewById<FloatingActionButton>(R.id.video_mute_button)
            view.setImageDrawable(callInProgressResources.resources.getDrawable(R.drawable.ic_video_call_mute, null))
        }
    }

    override fun setLocalVideoVisible(visible: Boolean) {
        val view = requireView().findViewById<SurfaceViewRenderer>(R.id.local_video_renderer)
        view.visibility = visible.toVisibility()
    }

    override fun setLocalVideoContainerVisible(visible: Boolean) {
        val view = requireView().findViewById<FrameLayout>(R.id.local_video_container)
        view.visibility = visible.toVisibility()
    }

    override fun setRemoteVideoVisible(visible: Boolean) {
        val view = requireView().findViewById<SurfaceView>(R.id.remote_video_renderer)
        view.visibility = visible.toVisibility()
    }

    override fun setLocalVideoDisabledVisible(visible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.local_video_disabled_view).visibility = visible.toVisibility()
    }

    /**
     * The error toast is queued before the activity finishes.
     */
    override fun showErrorAndFinish(error: String) {
        showError(error)
        finish()
    }

    override fun setVideoToggleCameraVisible(visible: Boolean) {
        val view = requireView().findViewById<FloatingActionButton>(R.id.video_toggle_camera_button)
        view.visibility = visible.toVisibility()
    }

    override fun setCameraButtonsVisible(visible: Boolean) {
        val view = requireView().findViewById<LinearLayout>(R.id.video_camera_button_holder)
        view.visibility = visible.toVisibility()
    }

    /**
     * Logs "CallEnded" and then decides where the task goes. It is pushed to the back when started
     * in multi-window, or when the app is not in the foreground.
     */
    override fun finishCall(returnToApp: Boolean) {
        analytics.logEvent("CallEnded")
        val context = activity

        if (context != null) {
            if (wasStarted && isMultiWindow) {
                context.moveTaskToBack(true)
            } else if (!sysUtils.isAppInForeground()) {
                context.moveTaskToBack(true)
            }

            // The two flags are exclusive. false hands control to presenter.onCallFinished(), and
            // true closes the activity directly.
            if (!returnToApp) {
                presenter.onCallFinished()
            }
            // With no call left the screen closes.
            if (returnToApp) {
                finish()
            }
        }
    }

    /**
     * Closes this activity and opens the follow-up screens.
     */
    override fun navigateAfterCallEnd(
        finishedCallOption: Boolean,
        chatTargetId: String?,
        isChatTarget: Boolean
    ) {
        finish()

        // The prompt screen alone opens when finishedCallOption is set, when the target is not a
        // chat, or when the chat id is null or empty. Otherwise the code builds a fresh task: the
        // main activity (clearing the old task), then the chat, then the prompt screen on top, so
        // Back returns through chat to main.
        when {
            finishedCallOption || !isChatTarget || chatTargetId.isNullOrEmpty() ->
                startActivity(
                    Intent(requireActivity(), SyvarioGenieActivity::class.java).apply {
                        putExtra("OPEN_FOR_PROMPT", true)
                    }
                )

            else -> TaskStackBuilder
                .create(activity)
                .addNextIntent(
                    Intent(activity, MainActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
                .addNextIntent(ChatActivity.createIntent(requireContext(), chatTargetId, true))
                .addNextIntent(
                    Intent(requireActivity(), SyvarioGenieActivity::class.java).apply {
                        putExtra("OPEN_FOR_PROMPT", true)
                    }
                )
                .startActivities()
        }
    }

    /**
     * Only one BottomMenuDialog instance is kept and reused. It is refreshed and shown only when
     * it is not already added, so repeated calls while it is open are ignored. Returns early when
     * the fragment has no activity.
     */
    override fun showParticipants(items: List<BottomMenuViewModel>) {
        val context = activity ?: return

        if (bottomMenuFragment?.isAdded != true) {
            if (bottomMenuFragment == null) {
                bottomMenuFragment = BottomMenuDialog()
            }

            bottomMenuFragment?.run {
                updateItems(presenter, items)
                show(context.supportFragmentManager, "bottom_menu_fragment")
            }
        }
    }

    /**
     * The timer view is made visible on the first tick, so it stays hidden until the presenter
     * first reports elapsed time.
     */
    override fun setCallTimer(timeLapsed: String) {
        requireView().findViewById<TextView>(R.id.call_timer).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.call_timer).text = timeLapsed
    }

    /**
     * With one caller the second-name line is hidden. setCallerNames shows it for a two-party
     * display.
     */
    override fun setCallerName(callerName: String) {
        requireView().findViewById<TextView>(R.id.caller_name).text = callerName
        requireView().findViewById<TextView>(R.id.second_caller_name).visibility = View.GONE
    }

    override fun setCallerNames(caller1Name: String, caller2Name: String) {
        requireView().findViewById<TextView>(R.id.caller_name).text = caller1Name
        requireView().findViewById<TextView>(R.id.second_caller_name).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.second_caller_name).text = caller2Name
    }

    override fun showCallerTitle(callerName: String) {
        setCallerName(callerName)
        requireView().findViewById<TextView>(R.id.caller_title).visibility = View.VISIBLE
    }

    /**
     * refreshLayout and showSwapPanel toggle between the normal video controls and the second-call
     * controls. Exactly one of the two is left visible.
     */
    override fun refreshLayout() {
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.GONE
        requireView().findViewById<View>(R.id.second_call_video_controls).visibility = View.VISIBLE
    }

    override fun showSwapPanel() {
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.second_call_video_controls).visibility = View.GONE
    }

    /**
     * Hides only the held-call info block. The swap controls are untouched.
     */
    override fun hideSwapPanel() {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.GONE
    }

    /**
     * Covers the call controls with the failure panel. It keeps only the "cancel for active call"
     * button and leaves the hold info as it is. A null message keeps the previous text.
     */
    override fun showCallFailed(message: String?) {
        requireView().findViewById<View>(R.id.call_failed_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.call_end).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_buttons_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.GONE

        message?.let {
            requireView().findViewById<TextView>(R.id.call_failed_message)?.text = it
        }

        showFailedCallButtons()
    }

    /**
     * Same as showCallFailed, except the held-call info is hidden too.
     */
    override fun showCallError(message: String?) {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.GONE
        requireView().findViewById<View>(R.id.call_failed_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.call_end).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_buttons_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.GONE

        message?.let {
            requireView().findViewById<TextView>(R.id.call_failed_message)?.text = it
        }

        showFailedCallButtons()
    }

    /**
     * Undoes the failure panel. The panel becomes INVISIBLE rather than GONE, so it still takes up
     * layout space. The video controls are not restored here. The presenter is then told the call
     * is back.
     */
    override fun dismiss() {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.GONE
        requireView().findViewById<View>(R.id.call_failed_layout).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.call_end).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.in_call_buttons_layout).visibility = View.VISIBLE
        presenter.onCallRestored()
    }

    override fun showHoldCaller(callerName: String) {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hold_call_caller_name).text = callerName
        requireView().findViewById<TextView>(R.id.hold_call_second_caller_name).visibility = View.GONE
    }

    override fun setHoldCallerNames(caller1Name: String, caller2Name: String) {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hold_call_caller_name).text = caller1Name
        requireView().findViewById<TextView>(R.id.hold_call_second_caller_name).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hold_call_second_caller_name).text = caller2Name
    }

    /**
     * showHoldCallFailed and showCallFailedState show the failure panel with the cancel and
     * call-back buttons. The error variants above show only the active-call cancel button.
     */
    override fun showHoldCallFailed(errorMsg: String?) {
        requireView().findViewById<View>(R.id.hold_call_info).visibility = View.GONE
        requireView().findViewById<View>(R.id.call_failed_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.call_end).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_buttons_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.GONE

        errorMsg?.let {
            requireView().findViewById<TextView>(R.id.call_failed_message)?.text = it
        }
        hideFailedCallButtons()
    }

    /**
     * The video container and the add/transfer fragment are driven by toVisibility. The
     * call-action and transfer views use asInvisibility.
     */
    override fun setCallActionsVisible(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.video_button_container).visibility = visible.toVisibility()

        requireView().findViewById<ImageView>(R.id.call_actions).visibility = visible.asInvisibility()
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).visibility = visible.asInvisibility()

        requireView().findViewById<LinearLayout>(R.id.call_transfer_button_container).visibility = visible.asInvisibility()
        requireView().findViewById<ImageView>(R.id.call_transfer).visibility = visible.asInvisibility()
        requireView().findViewById<TextView>(R.id.call_transfer_btn_caption).visibility = visible.asInvisibility()

        requireView().findViewById<FragmentContainerView>(R.id.add_transfer_fragment).visibility = visible.toVisibility()
    }

    /**
     * Turns the shared call_actions button into the merge-calls action, enabled and fully opaque
     * only when muted is true.
     */
    override fun setAudioMuted(muted: Boolean) {
        requireView().findViewById<ImageView>(R.id.call_actions).setImageResource(R.drawable.ic_merge_call_gray)
        requireView().findViewById<ImageView>(R.id.call_actions).isEnabled = muted
        requireView().findViewById<ImageView>(R.id.call_actions).alpha = muted.toAlpha()
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).text = callInProgressResources.mergeCallsCaption
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).isEnabled = muted
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).alpha = muted.toAlpha()

        // Only a true argument switches the click handler to MERGE_CALL. A false one leaves the
        // previous mode.
        if (muted) {
            callActionMode = CallActionMode.MERGE_CALL
        }
    }

    /**
     * Mirrors setAudioMuted for the add-call icon and caption. The mode changes to ADD_CALL only
     * when enabled is true.
     */
    override fun setAddCallButton(enabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.call_actions).setImageResource(R.drawable.ic_add_call_gray)
        requireView().findViewById<ImageView>(R.id.call_actions).isEnabled = enabled
        requireView().findViewById<ImageView>(R.id.call_actions).alpha = enabled.toAlpha()
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).alpha = enabled.toAlpha()
        requireView().findViewById<TextView>(R.id.call_actions_btn_caption).text = callInProgressResources.addCallCaption

        if (enabled) {
            callActionMode = CallActionMode.ADD_CALL
        }
    }

    /**
     * A disabled end-call button drops to 12% opacity, far dimmer than the toAlpha-based dimming
     * used elsewhere.
     */
    override fun setCallEndEnabled(enabled: Boolean) {
        requireView().findViewById<ImageButton>(R.id.call_end).isEnabled = enabled
        requireView().findViewById<ImageButton>(R.id.call_end).alpha = if (enabled) 1.0f else 0.12f
    }

    override fun reset() {
        requireView().findViewById<AvatarWithPresenceStacked>(R.id.hold_call_contact_avatar_stack).visibility = View.GONE
    }

    /**
     * Grays the three incoming-call captions. showCallControls restores them to white.
     */
    override fun showPendingState() {
        val context = activity

        if (context != null) {
            requireView().findViewById<TextView>(R.id.end_and_accept_caption).setTextColor(context.getColor(R.color.gray_500))
            requireView().findViewById<TextView>(R.id.reject_btn_caption).setTextColor(context.getColor(R.color.gray_500))
            requireView().findViewById<TextView>(R.id.hold_and_accept_caption).setTextColor(context.getColor(R.color.gray_500))
        }
    }

    override fun showError(error: String) {
        toastDialog.showToast(error)
    }

    override fun setIconResource(resourceId: Int) {
        requireView().findViewById<FloatingActionButton>(R.id.video_toggle_enable_button).setImageResource(resourceId)
    }

    /**
     * Sets the title text and background colour, then shows the icon, or hides it when none is
     * given.
     */
    override fun setContextTitleBar(title: String, icon: Drawable?, color: Int) {
        requireView().findViewById<TextView>(R.id.context_title_bar_text).text = title

        requireView().findViewById<RelativeLayout>(R.id.context_title_bar).setBackgroundColor(color)

        // When icon is null, run is skipped and its null result is passed to the app's orElseGet
        // helper, which carries the GONE branch.
        icon?.run {
            requireView().findViewById<ImageView>(R.id.context_title_bar_icon).setImageDrawable(this)
            requireView().findViewById<ImageView>(R.id.context_title_bar_icon).visibility = View.VISIBLE
        }.orElseGet {
            requireView().findViewById<ImageView>(R.id.context_title_bar_icon).visibility = View.GONE
        }
    }

    /**
     * Same panel as showHoldCallFailed, but the held-call info is left as it is.
     */
    override fun showCallFailedState(errorMsg: String?) {
        requireView().findViewById<View>(R.id.call_failed_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.call_end).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_buttons_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.in_call_video_controls).visibility = View.GONE

        errorMsg?.let {
            requireView().findViewById<TextView>(R.id.call_failed_message)?.text = it
        }

        hideFailedCallButtons()
    }

    override fun setStatusFromResources(active: Boolean) {
        requireView().findViewById<TextView>(R.id.call_status).text = callInProgressResources.onHoldStatus
    }

    /**
     * Shared by the mute and video tints: blue when active and gray otherwise, both taken from
     * CallInProgressResources.
     */
    private fun getActiveInactiveColor(active: Boolean) =
        if (active)
            callInProgressResources.blueColor
        else
            callInProgressResources.grayColor

    private fun inject() {
        val coreApp = CoreApplication.instance
        val compo = coreApp.getAppComponent()
        val frag = FragmentModule(this)
        val activity = ContextModule(requireActivity(), this)
        compo.marker2(frag, activity).component(this)
    }

    /**
     * This variant shows only "cancel for active call" and hides the plain cancel and call-back
     * buttons with their captions. hideFailedCallButtons sets the exact opposite.
     */
    private fun showFailedCallButtons() {
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel_for_active_call).show()
        requireView().findViewById<TextView>(R.id.call_failed_cancel_for_active_call_caption).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel).hide()
        requireView().findViewById<TextView>(R.id.call_failed_cancel_caption).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_call_back).hide()
        requireView().findViewById<TextView>(R.id.call_failed_call_back_caption).visibility = View.GONE
    }

    private fun hideFailedCallButtons() {
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel_for_active_call).hide()
        requireView().findViewById<TextView>(R.id.call_failed_cancel_for_active_call_caption).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_cancel).show()
        requireView().findViewById<TextView>(R.id.call_failed_cancel_caption).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.call_failed_call_back).show()
        requireView().findViewById<TextView>(R.id.call_failed_call_back_caption).visibility = View.VISIBLE
    }

    /**
     * Any exception from removeSink is logged at debug level and swallowed, so teardown and track
     * swaps continue. A null track is skipped.
     */
    private fun removeVideoSink(videoTrack: VideoTrack?, sink: VideoSink) {
        try {
            videoTrack?.removeSink(sink)
        } catch (ignored: Exception) {
            log.debug("CallInProgressFragment", "Failed to remove video sink")
        }
    }

    // Moves the view to the left or right and top or bottom edge, depending on which half of the screen it is in
    private fun positionView(view: View, x: Int, y: Int, immediately: Boolean) {
        // The corner is chosen from the touch point, not from the view's own position. Each axis
        // is decided by which half of the screen the point lies in.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        // Right edge: screenWidth − view width − 32. For example, 1080 − 300 − 32 = 748. Left
        // edge: a fixed 32.
        val leftMargin = if (x > (screenWidth / 2))
            screenWidth - lp.width - rightMarginPx
        else
            leftMarginPx
        // Bottom: screenHeight − view height − controlsOffset. For example, 1920 − 400 − 224 =
        // 1296, which keeps the preview above the controls. Top: a fixed 32.
        val controlsMargin = if (y > (screenHeight / 2))
            screenHeight - lp.height - controlsOffset
        else
            topMarginPx

        // Used for the initial placement, where the margins are applied synchronously with no
        // timer.
        if (immediately) {
            lp.leftMargin = leftMargin
            lp.topMargin = controlsMargin
            view.layoutParams = lp
        } else {
            // Cancelling the previous timer means only the latest release is applied.
            dragDisposable.dispose()
            // Waits 500,000 ns (half a millisecond) on the io scheduler, then applies the margins
            // on the main thread through LocalVideoMarginAnimator. Errors go to ErrorLogConsumer.
            dragDisposable = Observable.timer(ANIMATION_TIMEOUT_NS, TimeUnit.NANOSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LocalVideoMarginAnimator(this, controlsMargin, leftMargin),
                    ErrorLogConsumer(this)
                )
        }
    }

    companion object {
        /**
         * Extra space added to the video controls' height when the preview snaps to the bottom.
         */
        private const val CONTROLS_OFFSET_STEP_DP = 24
        private const val TOP_MARGIN_DP = 32
        private const val LEFT_MARGIN_DP = 32
        private const val RIGHT_MARGIN_DP = 32
        private const val ANIMATION_TIMEOUT_NS = 500000L
        const val DEFAULT_STATE = 0
    }
}
