package com.syvario.uc.ui.voice.incomingCall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.call.incoming.IncomingCallFragment
import app.callstatus.BaseActivity
import app.ui.ScreenName
import com.syvario.uc.R

/**
 * The incoming-call screen: hosts an IncomingCallFragment for the call named by the SESSION_ID
 * and CALL_ID extras; a new intent replaces the fragment with one for the new call.
 */
class IncomingCallActivity : BaseActivity() {

    override fun getThemeConfig(): ScreenName = ScreenName.IncomingCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)
        if (savedInstanceState == null) showCall(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showCall(intent)
    }

    private fun showCall(intent: Intent) {
        val fragment = IncomingCallFragment().apply {
            arguments = Bundle().apply {
                putString("SESSION_ID", intent.getStringExtra("SESSION_ID"))
                putString("CALL_ID", intent.getStringExtra("CALL_ID"))
                putBoolean("APPINBACKGROUND", intent.getBooleanExtra("APPINBACKGROUND", false))
                putBoolean("INCOMINGCALL", intent.getBooleanExtra("INCOMINGCALL", true))
            }
        }
        supportFragmentManager.commit {
            replace(R.id.activity_incoming_call_container, fragment, "INCOMING_CALL_FRAGMENT")
        }
    }

    companion object {
        /** Opens the screen for call [callId] of session [sessionId], from any context. */
        @JvmStatic
        fun createIntent(context: Context, sessionId: String, callId: String): Intent =
            Intent(context, IncomingCallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("SESSION_ID", sessionId)
                putExtra("CALL_ID", callId)
                putExtra("INCOMINGCALL", true)
            }
    }
}
