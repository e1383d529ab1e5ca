/*
 * Scroll view that caps its measured height and width at maxHeight and maxWidth, read from
 * attributes 0 and 1 of StyleAttrs.toolbarAttrs. Integer.MAX_VALUE, the default when an attribute
 * is absent, means no cap.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.chat.StyleAttrs;

public class ScrollView extends android.widget.ScrollView {
  public int maxHeight;
  public int maxWidth;

  public ScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.toolbarAttrs);
      maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
      maxWidth = a.getDimensionPixelSize(1, Integer.MAX_VALUE);
      a.recycle();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightSpec = heightMeasureSpec;
    if(maxHeight != Integer.MAX_VALUE) {
      // Example: a parent offering EXACTLY 800 with maxHeight 500 yields AT_MOST 500, and an
      // UNSPECIFIED parent yields AT_MOST 500 as well. The mode is always AT_MOST, so content
      // smaller than the cap keeps its own size.
      heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
          ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST);
    }

    int widthSpec = widthMeasureSpec;
    if(maxWidth != Integer.MAX_VALUE) {
      // Width is capped in the same way as height, independently of it.
      widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
          ? maxWidth : Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.AT_MOST);
    }

    super.onMeasure(widthSpec, heightSpec);
  }
}
