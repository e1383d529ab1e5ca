/*
 * Presents an incoming call according to app state. In the foreground it opens the broadcast
 * screen when an existing call is to be ended, and otherwise the incoming-call activity. In the
 * background it posts a call notification on Android Q or later, and otherwise starts MainActivity
 * with the call ids and the incoming and background flags.
 */
package app.call.incoming2

import android.content.Intent
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity

internal class IncomingCallStartAction(
    private val handler: IncomingCallHandler,
    private val endExisting: Boolean,
    private val sessionId: String,
    private val callId: String
) : () -> Unit {

    override fun invoke() {
        when {
            handler.lifecycleService.foreground -> if (endExisting) {
                handler.signalingNavigationService.showBroadcast()
            } else {
                when {
                    // With more than one call listed, the incoming screen is skipped while a video
                    // call is active; a single call always opens it.
                    handler.voiceCallList.countCalls() > 1 -> {
                        if (!handler.videoCallStatus.active) {
                            val context = handler.signalingNavigationService.context
                            context.startActivity(IncomingCallActivity.createIntent(context, sessionId, callId))
                        }
                    }
                    else -> {
                        val context = handler.signalingNavigationService.context
                        context.startActivity(IncomingCallActivity.createIntent(context, sessionId, callId))
                    }
                }
            }
            handler.deviceInformation.isAndroidQOrLater() -> handler.signalingNotificationService.showCallNotification(sessionId, callId)
            else -> {
                val context = handler.signalingNavigationService.context
                val intent = Intent(context, MainActivity::class.java)

                // Starting an activity from a non-activity context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("INCOMINGCALL", true)
                intent.putExtra("SESSION_ID", sessionId)
                intent.putExtra("CALL_ID", callId)
                intent.putExtra("APPINBACKGROUND", true)

                context.startActivity(intent)
            }
        }
    }
}
