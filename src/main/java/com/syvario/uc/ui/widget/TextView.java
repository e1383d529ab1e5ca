package com.syvario.uc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in its layouts and as the base of its other text views.
 */
public class TextView extends AppCompatTextView {
  /** The state a screen gave the view and reads back on a tap (the directory's action button). */
  public app.ui.common.ConnectionState widgetState;

  public TextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
