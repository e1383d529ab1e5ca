/*
 * RxJava map step that refreshes the return-to-call button and status bar from the current call,
 * then passes its Boolean input through unchanged. It builds elapsed-time text from the tracker's
 * active call, finds the return button in the activity, stores it on the CallStatusBar and binds a
 * new ReturnToCallClickListener. When the activity has no such view, nothing on screen changes.
 */
package app.callstatus

import android.view.View
import app.call.inprogress.CallTimer
import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.widget.Button
import io.reactivex.rxjava3.functions.Function
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CallBarUpdater(val callStatusBar: CallStatusBar) : Function<Boolean, Boolean> {
    override fun apply(active: Boolean): Boolean {
        val tracker = callStatusBar.callTimerService
        val activeCall = tracker.activeCall
        var timerText: String? = null
        if (activeCall != null) {
            val time = activeCall.startTime
            // A start time at the epoch means the call has not started, so no timer is built and
            // an empty string is shown.
            val startTime = if (time == Date(0)) null else time
            if (startTime != null) {
                val date = Calendar.getInstance().time.time - activeCall.startTime.time
                // From one hour on the hour field is shown. For example, 3,725,000 ms gives 01:02:05.
                val timerFormat = if (date >= 60L * 60 * 1000) {
                    CallTimer.TimerFormat.HOUR_MIN_SEC
                } else {
                    CallTimer.TimerFormat.MIN_SEC
                }
                val sdf = SimpleDateFormat(timerFormat.format, Locale.US)
                // Elapsed milliseconds are formatted as a date at GMT so the pattern shows a
                // duration; a local zone would add its offset to the hours.
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                timerText = sdf.format(Date(date))
            }
            if (timerText == null) {
                timerText = ""
            }
        }

        val incomingView: View? = callStatusBar.activity.findViewById(R.id.voice_return_to_call)
        if (incomingView != null) {
            callStatusBar.returnButton = incomingView as Button
            // Shown only while the call list has counted calls; the status bar turns teal then,
            // and otherwise goes back to the theme's colorPrimaryDark.
            val returnVisibility = if (callStatusBar.voiceCurrentCallList.hasCountedCalls()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val color: Int
            if (returnVisibility == View.VISIBLE) {
                color = callStatusBar.activity.resources.getColor(R.color.teal_500)
            } else {
                color = ViewUtils.resolveColorAttr(callStatusBar.activity, android.R.attr.colorPrimaryDark)
            }
            if (callStatusBar.returnButton != null) {
                callStatusBar.returnButton!!.setVisibility(returnVisibility)
            }
            if (callStatusBar.returnButton != null) {
                callStatusBar.returnButton!!.setOnClickListener(ReturnToCallClickListener(callStatusBar))
            }
            // Also runs with empty text when there is no active call, so an old timer value is
            // cleared.
            callStatusBar.setButtonText(timerText ?: "")

            // Update status bar color
            callStatusBar.activity.window.statusBarColor = color
        }
        return active
    }
}
