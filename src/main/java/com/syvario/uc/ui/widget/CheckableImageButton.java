/*
 * Image button with a checked flag that flips on every click and is exposed as android's
 * state_checked drawable state, so selectors can style it. The first value of
 * StyleAttrs.frameAttrs sets the starting state and defaults to unchecked.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import app.chat.StyleAttrs;

public class CheckableImageButton extends ImageButton implements Checkable {
  public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  public boolean checked;

  public CheckableImageButton(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    TypedArray styleAttributes = context.obtainStyledAttributes(attrs, StyleAttrs.frameAttrs, 0, 0);
    setChecked(styleAttributes.getBoolean(0, false));
    styleAttributes.recycle();
  }

  @Override
  public boolean performClick() {
    // Toggling before super.performClick lets a click listener see the new state.
    toggle();
    final boolean handled = super.performClick();
    if (!handled) {
      // View only makes a sound effect if the onClickListener was
      // called, so we'll need to make one here instead.
      playSoundEffect(SoundEffectConstants.CLICK);
    }

    return handled;
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra slot for the checked state merged below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    // refreshDrawableState leads back to onCreateDrawableState, so the drawable follows the flag.
    refreshDrawableState();
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
