/*
 * Runs the action only when its debouncer allows the click; each listener built with the default
 * gets its own debouncer.
 */
package app.util

import android.view.View
import app.call.ClockProvider

class SafeClickListener(
    private val action: () -> Unit,
    private val doubleClickChecker: ClickDebouncer = ClickDebouncer(ClockProvider())
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (doubleClickChecker.isClickAllowed().not()) return

        action.invoke()
    }
}
