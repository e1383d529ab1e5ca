/*
 * Hosts the in-call screen by placing a CallInProgressFragment, set up from intent extras, in one
 * fixed container. It answers that fragment's state callbacks by hiding or removing the shared
 * menu fragments. Dependencies are injected before use, and audio monitoring runs from onCreate to
 * onDestroy. A new intent delivered to a running instance rebuilds the fragment through the same
 * handleIntent path used on first creation.
 */
package com.syvario.uc.ui.voice.callInProgress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.audio.AudioMonitor
import app.ui.ScreenName
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.call.inprogress.CallInProgressFragment
import app.call.inprogress.CallInProgressHelper
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import javax.inject.Inject

class CallInProgressActivity : BaseActivity(), CallInProgressFragment.CallStateListener {

    @Inject lateinit var voiceCurrentCallList: VoiceCurrentCallList
    @Inject lateinit var audioMonitor: AudioMonitor

    override fun getThemeConfig(): ScreenName = ScreenName.InCall

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Together these flags reuse an instance that is already running and clear any
            // activities above it. A live call screen therefore gets onNewIntent rather than a
            // second copy being created.
            return Intent(context, CallInProgressActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    override fun injectDependencies() {
        CoreApplication.instance.appComponent
            .marker(AppModule(this), CallInProgressHelper())
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_in_progress)
        showPresenceMenu = false

        val actionBar = supportActionBar
        if (actionBar != null) {

            actionBar.setHomeButtonEnabled(false)
            actionBar.setLogo(null)
            actionBar.setDisplayShowHomeEnabled(false)
        }
        val callInProgressIntent: Intent = intent
        // Only on first creation: after recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) handleIntent(callInProgressIntent)
        addCommonMenuActions()
        // Monitoring starts here and stops in onDestroy, so it spans exactly the lifetime of this
        // instance, including a recreate.
        audioMonitor.startMonitoring()
    }

    override fun onDestroy() {
        super.onDestroy()
        audioMonitor.stopMonitoring()
    }

    /**
     * Back never calls super. With no failed calls it does nothing. With failed calls it locks the
     * call list, drops non-cellular calls and closes the screen.
     */
    override fun onBackPressed() {
        logLifecycle("onBackPressed()")
        if (voiceCurrentCallList.hasFailedCalls()) {
            voiceCurrentCallList.isCallListLocked = true
            voiceCurrentCallList.clearNonCellularCalls()
            finish()
        }
    }
    /**
     * The intent is handled before super, so every new intent replaces the fragment under the
     * same tag with a fresh one.
     */
    override fun onNewIntent(intent: Intent) {
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        val isInBackground = intent.getBooleanExtra("APPINBACKGROUND", false)
        // True only for an incoming call while no outgoing call has failed. For example,
        // INCOMINGCALL true with a failed outgoing call present gives false. Missing extras read
        // as false.
        val wasStrarted =
            !voiceCurrentCallList.hasFailedOutgoingCall() && intent.getBooleanExtra("INCOMINGCALL", false)
        val transactionObject = CallInProgressFragment()
        transactionObject.wasStarted = wasStrarted
        transactionObject.isMultiWindow = isInBackground
        // Replacing under one tag keeps a single call fragment in the container, however often
        // this runs.
        supportFragmentManager.commit {
            replace(R.id.activity_call_in_progress_fl_id,
                transactionObject,
                "CALLINPROGRESS_FRAGMENT"
            )

        }
    }

    override fun onStateChanged(isContinued: Boolean) {
        // When continued, the three menu fragments are only hidden, so they stay in the fragment
        // manager and can be shown again. Otherwise they are removed outright.
        if (isContinued) {
            hideFragment("CONNECTION_STATUS_MENU_FRAGMENT_TAG")
            hideFragment("GENIE_MENU_FRAGMENT_TAG")
            hideFragment("PRESENCE_MENU_FRAGMENT_TAG")
        } else {
            removeFragment("CONNECTION_STATUS_MENU_FRAGMENT_TAG")
            removeFragment("GENIE_MENU_FRAGMENT_TAG")
            removeFragment("PRESENCE_MENU_FRAGMENT_TAG")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 50 is handled here. A result of 52 or 53 rebuilds the activity, and
        // any other result is passed to super.
        if (requestCode == 50) {
            if (resultCode == 52 || resultCode == 53) {
                recreate()

            } else {
                super.onActivityResult(requestCode, resultCode, data)

            }
        }
    }
}
