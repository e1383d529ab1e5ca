/*
 * Holds the collaborators shared by the call status bar's Rx helpers and click listener, plus the
 * return button they update.
 */
package app.callstatus

import android.app.Activity
import app.call.incoming2.SignalingCoreManager
import app.call.inprogress.CurrentCallTracker
import app.log.Logger2
import app.settings.SettingsStore
import app.ui.Analytics
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import com.syvario.uc.ui.widget.Button

class CallStatusBar(
    val activity: Activity,
    val voiceCurrentCallList: VoiceCurrentCallList,
    val analytics: Analytics,
    val signalingManager: SignalingCoreManager,
    val log: Logger2,
    val callTimerService: CurrentCallTracker,
    val configurationRepository: SettingsStore
) {
    /**
     * Set by CallBarUpdater from the activity's view; while it is null, setButtonText changes
     * nothing.
     */
    var returnButton: Button? = null

    fun setButtonText(timerText: String) {
        var isHeldCall = false
        for (call in voiceCurrentCallList.callSequence()) {
            if (call.held && call.holder) {
                isHeldCall = true
                break
            }
        }

        val returnButtonText: Int
        // The on-hold wording is used only when some call is both held and holder and there is
        // neither an active nor an outgoing call; the timer text fills the string's format
        // argument.
        if (isHeldCall && !voiceCurrentCallList.hasActiveCall() && !voiceCurrentCallList.hasOutgoingCall()) {
            returnButtonText = R.string.voice_return_to_call_on_hold
        } else {
            returnButtonText = R.string.voice_return_to_call
        }

        returnButton?.setText(activity.getString(returnButtonText, timerText))
    }
}
