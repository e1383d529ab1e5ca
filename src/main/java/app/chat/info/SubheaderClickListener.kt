/*
 * Sends the subheader's click action to the holder's handler, but only for clicks the debouncer
 * allows. Each listener owns its own debouncer, so rapid clicks are filtered per listener instance
 * only.
 */
package app.chat.info

import android.view.View
import app.call.ClockProvider
import app.util.ClickDebouncer

class SubheaderClickListener(val holder: ColoredItemHolder, val model: SubheaderViewModel) : View.OnClickListener {
    private val doubleClickChecker = ClickDebouncer(ClockProvider())

    override fun onClick(view: View) {
        val action : (() -> Unit) = {
            holder.handler.handle(model.clickAction)
        }
        if (doubleClickChecker.isClickAllowed()) action()
    }
}
