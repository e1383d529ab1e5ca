/*
 * Touch listener that returns true for every event, which consumes it.
 */
package app.actionpanel

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
