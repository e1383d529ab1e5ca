/*
 * Acts as the view for a presenter that drives a voice assistant screen. The presenter is started
 * in onCreate and connected on every onResume with the intent's prompt flag, voicemail id and
 * conversation id. It is stopped in onDestroy, and in between it calls the show and hide methods
 * here. Those methods toggle pairs of floating buttons and captions, wire each button's tap back
 * to a presenter action, cross-fade between the greeting and call-state texts, and animate
 * waveform bars toward new targets. showProgress and clearState hand off to another activity and
 * finish this one.
 */
package com.syvario.uc.ui.voice.genie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.ui.ScreenName
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.genie.GenieMenuHolder
import app.genie.GeniePresenterContract
import app.genie.SyvarioGenieView
import app.call.presenter.factory.WaveformBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.ui.voice.genie.waveForm.GenieWaveFormView
import com.syvario.uc.ui.widget.TextView
import javax.inject.Inject
import kotlin.math.min

class SyvarioGenieActivity : BaseActivity(), SyvarioGenieView {
    @Inject lateinit var presenter: GeniePresenterContract

    override fun getThemeConfig(): ScreenName = ScreenName.Genie

    companion object {
        @JvmStatic
        fun newVoicemailIntent(context: Context, voicemailId: String): Intent {
            val intent = Intent(context, SyvarioGenieActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("OPEN_FOR_VOICEMAIL", voicemailId)
            return intent
        }
    }

    override fun injectDependencies() {
        CoreApplication.instance.appComponent
            .genieMenuListener(AppModule(this), GenieMenuHolder(this))
            .inject(this)
    }

    override fun showProgress() {
        val intent = Intent(this, GenieBroadCastActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        startActivity(intent)
        // This screen finishes right after starting the broadcast screen, so it does not remain
        // beneath it.
        super.finish()
    }

    override fun hideProgress() {

        // Fades the greeting out and the call-state text in; showSubtitle runs the reverse pair.
        crossFade(findViewById<TextView>(R.id.genie_hello_prompt),
            findViewById<TextView>(R.id.genie_call_state))
    }

    /**
     * The fades run one after the other, not together. The fade-in view only becomes visible after
     * the 300 ms fade-out ends, so a full swap takes about 600 ms.
     */
    fun crossFade(fadeOutView: View, fadeInView:View) {
        fadeOutView.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view's animator keeps its listener. Clearing it stops this end callback
                    // from firing again on later animations of the same view.
                    fadeOutView.animate().setListener(null)
                    // Alpha is restored while the view is hidden, so it is fully opaque when a
                    // later cross-fade makes it visible again.
                    fadeOutView.alpha = 1f
                    fadeOutView.visibility = View.GONE

                    fadeInView.alpha = 0f
                    fadeInView.visibility = View.VISIBLE
                    fadeInView.animate()
                        .alpha(1f)
                        .setDuration(300)
                }
            })
    }

    override fun showSuggestions(waveform: List<WaveformBar>) {
        // The safe call makes this do nothing when the layout has no waveform view.
        findViewById<GenieWaveFormView>(R.id.genie_waveform_view)?.restore(waveform)
    }
    override fun showError() {

        (findViewById<FloatingActionButton>(R.id.genie_prompt_decline) as View).visibility = View.GONE
        findViewById<TextView>(R.id.genie_prompt_decline_caption).visibility = View.GONE
    }

    override fun showTitle(caption: String) {
        (findViewById<FloatingActionButton>(R.id.genie_prompt_decline) as View).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_prompt_decline_caption).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_prompt_decline_caption).text = caption
        // Each call replaces the previous listener, so one tap leads to a single onNo.
        findViewById<FloatingActionButton>(R.id.genie_prompt_decline).setOnClickListener {
            presenter.onNo()
        }
    }

    override fun showEmptyState() {
        (findViewById<FloatingActionButton>(R.id.genie_prompt_accept) as View).visibility = View.GONE
        // Hides the accept pair; showMessage restores it.
        findViewById<TextView>(R.id.genie_prompt_accept_caption).visibility = View.GONE
    }

    override fun showRetry() {

        (findViewById<FloatingActionButton>(R.id.genie_call_retry) as View).visibility = View.GONE
        // Hides the retry pair; dismiss fades it back in.
        findViewById<TextView>(R.id.genie_call_retry_caption).visibility = View.GONE
    }

    override fun finish() {
        super.finish()
    }

    override fun showDialog() {
        // Only wires the cancel button to the presenter; its visibility stays as the layout sets
        // it.
        findViewById<FloatingActionButton>(R.id.genie_cancel).setOnClickListener {
            presenter.cancel()
        }
    }

    /**
     * waveform needs an entry for every index in barRange, because the second loop reads
     * waveform[i] without a bounds check.
     */
    override fun updateSuggestions(waveform: List<WaveformBar>) {
        val layout = findViewById<GenieWaveFormView>(R.id.genie_waveform_view)

        if (layout != null) {
            // Move each bar's current shape toward its target, then retarget bars whose target changed
            val now: Long = layout.drawingTime
            for (i in layout.barRange) {
                // Progress through a 250 ms move, capped at 1. A bar whose startTime was 125 ms
                // ago gets 0.5, and one started 400 ms ago gets 1.
                val fraction: Float = min((now - layout.bars[i].startTime) / 250f, 1f)
                val scaledFraction: Float = layout.interpolator.getInterpolation(fraction)
                val toRect: WaveformBar = layout.bars[i].toRect
                val fromRect: WaveformBar = layout.bars[i].fromRect

                val left: Float = fromRect.left
                // Only top and bottom move; left and right keep fromRect's values. For example,
                // fromRect.top 100, toRect.top 40 and a scaled fraction of 0.5 give a top of 70.
                val top: Float = (toRect.top - fromRect.top) * scaledFraction + fromRect.top
                val right: Float = fromRect.right
                val bottom: Float = (toRect.bottom - fromRect.bottom) * scaledFraction + fromRect.bottom
                // current is the same object as fromRect, so the blended shape overwrites the
                // start shape. The next call then interpolates from where the bar is now.
                val current: WaveformBar = layout.bars[i].fromRect
                current.left = left
                current.top = top
                current.right = right
                current.bottom = bottom
            }
            val now1: Long = layout.drawingTime
            for (i in layout.barRange) {
                // Only bars whose target changed restart their clock. Unchanged bars keep their
                // startTime, so their fraction keeps growing toward 1.
                if (layout.bars[i].toRect != waveform[i]) {
                    layout.bars[i].startTime = now1
                    layout.bars[i].toRect = waveform[i]
                }
            }
        }
    }


    override fun dismiss() {

        // Both retry views start fully transparent and fade to opaque over 300 ms as they are made
        // visible.
        findViewById<ImageButton>(R.id.genie_call_retry).apply {
            alpha = 0f
        }
        findViewById<TextView>(R.id.genie_call_retry_caption).apply {
            alpha = 0f
        }
        findViewById<FloatingActionButton>(R.id.genie_call_retry).animate()
            .alpha(1f).apply {
                duration = 300
            }
        findViewById<TextView>(R.id.genie_call_retry_caption).animate()
            .alpha(1f).apply {
                duration = 300
            }
        (findViewById<FloatingActionButton>(R.id.genie_call_retry) as View).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_call_retry_caption).visibility = View.VISIBLE
        // Tapping retry hands control back to the presenter.
        findViewById<FloatingActionButton>(R.id.genie_call_retry).setOnClickListener {
            presenter.onRetry()
        }
    }

    /**
     * Back does not close the activity itself; it asks the presenter to hang up.
     */
    override fun onBackPressed() {
        presenter.onHangUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syvario_genie)
        presenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Missing extras give false for the prompt flag
        // and null for both strings.
        presenter.connect(intent.getBooleanExtra("OPEN_FOR_PROMPT", false),
            intent.getStringExtra("OPEN_FOR_VOICEMAIL"),
            intent.getStringExtra("conversation_id"))
    }

    override fun showMessage(caption: String) {
        (findViewById<FloatingActionButton>(R.id.genie_prompt_accept) as View).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_prompt_accept_caption).visibility = View.VISIBLE
        findViewById<TextView>(R.id.genie_prompt_accept_caption).text = caption
        findViewById<FloatingActionButton>(R.id.genie_prompt_accept).setOnClickListener {
            presenter.onYes()
        }
    }

    override fun showSubtitle(prompt: String) {
        findViewById<TextView>(R.id.genie_hello_prompt).text = prompt
        crossFade(findViewById(R.id.genie_call_state), findViewById(R.id.genie_hello_prompt))
    }

    override fun clearState() {
        // Uses the same flag pair as CallInProgressActivity.newIntent, so an existing call screen
        // is reused and receives this intent through onNewIntent.
        val intent = Intent(this, CallInProgressActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        }
        startActivity(intent)
        super.finish()
    }

}
