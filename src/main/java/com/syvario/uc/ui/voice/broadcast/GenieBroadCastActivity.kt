/*
 * Shows a broadcast call and routes its buttons to the injected presenter, which drives the screen
 * back through the GenieBroadCastView methods below. injectDependencies builds the graph with a
 * view holder that wraps this activity, so the presenter's calls to setSubtitle, showCallFailed
 * and the rest land here. onCreate wires the four buttons, onResume asks the presenter to start
 * the call, and onDestroy releases it. Besides the presenter, the activity keeps only the failed
 * call, which showCallFailed writes and the call-back button reads.
 */
package com.syvario.uc.ui.voice.broadcast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.callstatus.BaseActivity
import app.chat.info.AppModule
import app.chat.info.ColorResolver
import app.chat.info.MaterialColor
import app.genie.broadcast.presenter.GenieBroadCastPresenterContract
import app.genie.broadcast.presenter.GenieBroadCastView
import app.genie.broadcast.presenter.GenieBroadCastViewHolder
import app.presence.avatar.AvatarWithPresenceStackedModel
import app.ui.ScreenName
import app.voice.call3.VoiceCall
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresenceStacked
import javax.inject.Inject

/**
 * The broadcast (push-to-talk) call screen: shows the caller, the talk state and a failed call,
 * and hands the push-to-talk, end, cancel and call-back buttons to the presenter.
 */
class GenieBroadCastActivity : BaseActivity(), GenieBroadCastView {
    /**
     * Filled by the graph in injectDependencies. As a lateinit property, any use before injection
     * throws.
     */
    @Inject lateinit var presenter: GenieBroadCastPresenterContract

    /** The failed call the call-back button places again. */
    private var failedCall: VoiceCall? = null

    /**
     * Names this screen as Genie for its theme configuration.
     */
    override fun getThemeConfig(): ScreenName = ScreenName.Genie

    /**
     * The view holder wraps this activity as the presenter's view. inject then fills the presenter
     * field.
     */
    override fun injectDependencies() {
        CoreApplication.instance.appComponent
            .genieBroadCastCallbacks(GenieBroadCastViewHolder(this), AppModule(this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genie_broadcast)
        findViewById<FloatingActionButton>(R.id.genie_broadcast_push_to_talk).setOnClickListener { presenter.togglePushToTalk() }
        findViewById<FloatingActionButton>(R.id.genie_broadcast_end).setOnClickListener { presenter.endBroadcast() }
        findViewById<FloatingActionButton>(R.id.genie_broadcast_failed_cancel).setOnClickListener { presenter.cancelFailedCall() }
        // failedCall is read when the button is tapped, not when the listener is set. The tap
        // therefore retries the call stored by the latest showCallFailed, or null if none was
        // stored.
        findViewById<FloatingActionButton>(R.id.genie_broadcast_failed_call_back).setOnClickListener { presenter.retryCall(failedCall) }
        // An incoming broadcast opened from its notification is reported as answered.
        if (intent.getBooleanExtra("INCOMINGCALL", false)) presenter.trackIncomingCall()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the presenter is asked
        // to start the call each time.
        presenter.startCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base class has torn the screen down.
        presenter.release()
    }

    override fun setSubtitle(text: String) {
        findViewById<TextView>(R.id.genie_broadcast_subtitle).text = text
    }

    override fun showContact(model: AvatarWithPresenceStackedModel) {
        findViewById<AvatarWithPresenceStacked>(R.id.genie_broadcast_avatar).setModel(model)
    }

    override fun setCallerName(callerName: String) {
        findViewById<TextView>(R.id.genie_broadcast_caller_name).text = callerName
    }

    /**
     * textColor colours the status text. avatarStrokeColor becomes the push-to-talk button's
     * background, not a colour on the avatar.
     */
    override fun applyTheme(textColor: MaterialColor, avatarStrokeColor: MaterialColor) {
        val colors = ColorResolver(resources)
        findViewById<TextView>(R.id.genie_broadcast_status).setTextColor(colors.getColor(textColor))
        findViewById<View>(R.id.genie_broadcast_push_to_talk).setBackgroundColor(colors.getColor(avatarStrokeColor))
    }

    override fun showStatusText(text: String) {
        findViewById<TextView>(R.id.genie_broadcast_status).text = text
    }

    /**
     * Swaps the failed layout for the call layout and hides the spinner that showReconnecting
     * showed.
     */
    override fun showCallStarted() {
        findViewById<View>(R.id.genie_broadcast_failed_layout).visibility = View.GONE
        findViewById<View>(R.id.genie_broadcast_call_layout).visibility = View.VISIBLE
        hideProgress()
    }

    /**
     * Leaves both layouts as they are. The progress bar stays visible until showCallStarted or
     * hideProgress hides it.
     */
    override fun showReconnecting() {
        findViewById<TextView>(R.id.genie_broadcast_status).setText(R.string.call_failed_trying_to_reconnect)
        findViewById<ProgressBar>(R.id.genie_broadcast_progress).visibility = View.VISIBLE
    }

    /**
     * The call is stored for the call-back button before the layouts switch. For example, a
     * non-null call with isDuringCellular false shows the call-back button, while a null call or
     * an ongoing cellular call hides it.
     */
    override fun showCallFailed(text: String?, call: VoiceCall?, isDuringCellular: Boolean) {
        failedCall = call
        findViewById<View>(R.id.genie_broadcast_call_layout).visibility = View.GONE
        findViewById<View>(R.id.genie_broadcast_failed_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_broadcast_failed_message).text = text
        // A call cannot be placed again while a cellular call goes on, or when none failed.
        findViewById<View>(R.id.genie_broadcast_failed_call_back).visibility =
            if (call != null && !isDuringCellular) View.VISIBLE else View.GONE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.genie_broadcast_progress).visibility = View.GONE
    }

    /**
     * Nothing in this class hides the panic message again once it is shown.
     */
    override fun showPanicMessage(text: String) {
        findViewById<TextView>(R.id.genie_broadcast_panic_message).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * With SINGLE_TOP, if this screen is already on top, the intent goes to that instance instead
     * of starting a new one.
     */
    companion object {
        /** Opens the broadcast screen, from any context. */
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, GenieBroadCastActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
