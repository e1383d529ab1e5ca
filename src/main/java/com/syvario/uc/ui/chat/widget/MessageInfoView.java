/*
 * A text view that can add a custom failed drawable state, so that state-list drawables can style
 * failed messages differently.
 */
package com.syvario.uc.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public class MessageInfoView extends TextView {
  public static final int[] FAILED_STATE_SET = new int[] {R.attr.state_failed};
  public boolean failed = false;

  public MessageInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Reserves room for the custom failed state.
  @Override public int[] onCreateDrawableState(int extraSpace) {
    // Extra slots are requested from the parent before the failed state is merged into the
    // returned array.
    final int[] superStates = super.onCreateDrawableState(extraSpace + 2);
    if (failed) {
      android.widget.TextView.mergeDrawableStates(superStates, FAILED_STATE_SET);
    }
    return superStates;
  }

  public void setIsFailed(boolean isFailed) {
    // The drawable state is refreshed only when the flag actually changes.
    if (this.failed != isFailed) {
      this.failed = isFailed;
      refreshDrawableState();
    }
  }
}
