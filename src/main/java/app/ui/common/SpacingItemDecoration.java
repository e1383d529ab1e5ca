/*
 * Reserves a strip below each RecyclerView item and paints it as a divider. getItemOffsets adds
 * dividerHeight of bottom space per item, and onDrawOver draws a rectangle of that height under
 * every attached child, spanning the list's width inside its horizontal padding.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvario.uc.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint = new Paint();
    /**
     * Height in whole pixels; at density 2.75, 2.75 + 0.5 = 3.25 truncates to 3 px, and at density
     * 1.0 it is 1 px.
     */
    public final int dividerHeight;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Clearing first drops any offsets already in the rect, leaving only the bottom gap.
        rect.set(0, 0, 0, 0);
        rect.bottom = this.dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        // Only attached children are visited, so items off screen get no drawing; onDrawOver
        // paints on top of the children.
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The strip starts at the child's bottom plus its bottom margin.
            int bottom = layoutParams.bottomMargin + childAt.getBottom();
            canvas.drawRect(paddingLeft, bottom, width, bottom + this.dividerHeight, this.dividerPaint);
        }
    }

    public SpacingItemDecoration(Context context) {
        Resources resources = context.getResources();
        // 1dp divider height, rounded to whole pixels
        this.dividerHeight = (int) ((resources.getDisplayMetrics().density * 1.0f) + 0.5f);
        this.dividerPaint.setColor(resources.getColor(R.color.black_1000_12));
    }
}
