/*
 * Sets the window's status bar color from a code: 0 gives the staff conversation color, 1 the
 * patient conversation color, and null or any other value the theme's colorPrimaryDark.
 */
package app.callstatus

import app.util2.ViewUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

class StatusBarColorConsumer(val statusBar: CallStatusBar) : Consumer<Int?> {
    override fun accept(statusBarColor: Int?) {
        val color: Int
        // For example, 2 fails both checks and falls back to the theme color.
        if (statusBarColor == null || statusBarColor != 0) {
            color = if (statusBarColor == null || statusBarColor != 1) {
                ViewUtils.resolveColorAttr(statusBar.activity, android.R.attr.colorPrimaryDark)
            } else {
                statusBar.activity.getColor(R.color.conversation_patient_dark)
            }
        } else {
            color = statusBar.activity.getColor(R.color.conversation_staff_dark)
        }
        statusBar.activity.window.statusBarColor = color
    }
}
