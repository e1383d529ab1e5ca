/*
 * Tracks vertical touch velocity for scroll checks. onTouch lazily obtains a VelocityTracker,
 * feeds it every event except up and cancel, and recycles it when the gesture ends, while
 * isScrollSlow reads its current speed.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import app.device.DensityConverter
import kotlin.math.abs

class VelocityTrackingTouchListener(
        private val displayMetricConverter : DensityConverter
) : View.OnTouchListener, VisiblePositionTracker.SlowScrollChecker {
    private var velocityTracker : VelocityTracker? = null

    override val isScrollSlow : Boolean
        get() {
            // Without an active touch there is no velocity, so scrolling counts as slow
            var isScrollSlow = true
            velocityTracker?.let {
                // A units value of 1 gives pixels per millisecond, and applyDimension then
                // multiplies it by the density. For example, 0.1 px/ms at density 2 becomes 0.2,
                // which is not below 0.2, so the scroll is not slow.
                it.computeCurrentVelocity(1)
                val velocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, abs(it.yVelocity),
                        displayMetricConverter.metrics)
                isScrollSlow = velocity < 0.2
            }
            return isScrollSlow
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v : View, event : MotionEvent) : Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }

            else -> velocityTracker?.addMovement(event)
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false
    }
}
