/*
 * Reports to each listener the adapter positions of list rows shown between a top and a bottom
 * inset. It recomputes them when scrolling goes idle, and during a scroll only while the list is
 * not settling and the SlowScrollChecker reports slow motion.
 */
package app.chat.ui

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.device.DensityConverter

class VisiblePositionTracker(
    private val displayMetricConverter : DensityConverter,
    private val velocityTracker : SlowScrollChecker,
    isFilter : Boolean,
    vararg private val listeners : PositionListener
) : RecyclerView.OnScrollListener() {
    private var scrollState = 0
    private val bottomInset : Int
    private val topInset : Int
    private val visiblePositions = SparseArray<Any?>(20)

    init {
        if (isFilter) {
            // Each inset is converted by toPixels from the shown value minus 4: bottom 38 and top
            // 55 with the filter, 36 and 52 without it.
            bottomInset = displayMetricConverter.toPixels(42 - 4)
            topInset = displayMetricConverter.toPixels(59 - 4)
        } else {
            bottomInset = displayMetricConverter.toPixels(40 - 4)
            topInset = displayMetricConverter.toPixels(56 - 4)
        }
    }

    override fun onScrollStateChanged(view : RecyclerView, newState : Int) {
        scrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyVisiblePositions(view)
        }
    }

    override fun onScrolled(view : RecyclerView, dx : Int, dy : Int) {
        if (scrollState != RecyclerView.SCROLL_STATE_SETTLING &&
                velocityTracker.isScrollSlow) {
            notifyVisiblePositions(view)
        }
    }

    private fun notifyVisiblePositions(view : RecyclerView) {
        visiblePositions.clear()
        val top = 0f
        val bottom = top + view.height

        for (i in 0..view.childCount - 1) {
            val child = view.getChildAt(i) ?: continue

            val childTop = child.top.toFloat()
            val childBottom = child.bottom.toFloat()

            // Both edges are compared with child coordinates, measured from the same origin.
            val isVisible = childBottom > topInset && childTop < bottom - bottomInset
            if (isVisible) {
                val position = view.getChildAdapterPosition(child)
                // Rows that are being removed or are not yet bound report NO_POSITION and are
                // skipped.
                if (position >= 0 && position != RecyclerView.NO_POSITION) {
                    visiblePositions.append(position, null)
                }
            }
        }

        // SparseArray keeps its keys sorted and unique, so each listener gets every visible
        // position once, in ascending order.
        for (listener in listeners) {
            for (i in 0..visiblePositions.size() - 1) {
                listener.onPositionVisible(visiblePositions.keyAt(i))
            }
        }
    }

    interface PositionListener {
        fun onPositionVisible(position : Int)
    }

    interface SlowScrollChecker {
        val isScrollSlow : Boolean
    }
}
