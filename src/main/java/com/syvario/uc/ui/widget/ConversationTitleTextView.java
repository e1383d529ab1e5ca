/*
 * Text view that adds the custom state_alert_handled drawable state while alertHandled is true, so
 * selectors in its drawables and colors can react to it.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.syvario.uc.R;

public class ConversationTitleTextView extends TextView {
  public static final int[] ALERT_HANDLED_STATE_SET = {R.attr.state_alert_handled};

  public boolean alertHandled;

  public ConversationTitleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for the merged alert state.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (alertHandled) {
      mergeDrawableStates(drawableState, ALERT_HANDLED_STATE_SET);
    }
    return drawableState;
  }

  public void setAlertHandled(boolean value) {
    // The drawable state is refreshed only when the value actually changes.
    if (alertHandled != value) {
      alertHandled = value;
      refreshDrawableState();
    }
  }
}
