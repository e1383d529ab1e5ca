/*
 * Link movement method that ignores link taps held for at least the system long-press timeout, so
 * a long press does not also open a link.
 */
package app.di.factory

import android.text.Spannable
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

class LongPressLinkMovement : me.saket.bettermovementmethod.BetterLinkMovementMethod() {
    private var lastTouchTime: Long = 0
    private val longPressTimeout: Int = ViewConfiguration.getLongPressTimeout()

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchTime = System.currentTimeMillis()
            // Returning true consumes the release, so super never sees ACTION_UP and no link click
            // fires. With a 400 ms timeout, a 450 ms hold is swallowed.
            MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - lastTouchTime >= longPressTimeout) return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
