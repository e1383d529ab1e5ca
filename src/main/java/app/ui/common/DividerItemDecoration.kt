/*
 * Reserves a strip one dp high under each item and paints a light divider over it, spanning the
 * space between the parent's horizontal padding.
 */
package app.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R

/** Add a divider line to the [RecyclerView]. */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converts 1dp to pixels and rounds to nearest. For example, density 2.625 gives 3.125, which
     * truncates to 3 px.
     */
    private val dividerHeight =
            (1 * context.resources.displayMetrics.density + 0.5f).toInt()
    private val dividerPaint = Paint().apply { setColor(context.getColor(R.color.black_1000_12)) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // Clears the left, top and right offsets, leaving space only at the bottom.
        outRect[0, 0, 0] = 0
        outRect.bottom = dividerHeight

    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight
        // With no children, count is -1 and the loop range is empty.
        val count = parent.childCount - 1
        // No divider below the last child
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            c.drawRect(paddingLeft.toFloat(), top.toFloat(), paddingRight.toFloat(), top + dividerHeight.toFloat(), dividerPaint)
        }
    }
}
