package com.syvario.uc.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a list row that neither scrolls nor takes touches itself: its items still get
 * their clicks, and the rest of the touch goes to the row.
 */
public class TouchlessRecyclerView extends RecyclerView {
  public TouchlessRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent e) {
    return false;
  }
}
