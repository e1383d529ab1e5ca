/*
 * Image button that can take its image and tint from attributes 0 and 1 of StyleAttrs.rangeAttrs.
 * The color state list is applied in SRC_IN mode. Without a drawable no image is set, and without
 * a color the drawable stays untinted.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.chat.StyleAttrs;

public class ImageButton extends androidx.appcompat.widget.AppCompatImageButton {
  public ImageButton(Context context, AttributeSet attrs) {
    // The two-argument form passes zero as the default style attribute.
    this(context, attrs, 0);
  }

  public ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.rangeAttrs, defStyleAttr, 0);
    int drawableId = a.getResourceId(0, 0);
    int colorId = a.getResourceId(1, 0);
    if (drawableId != 0) {
      Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
      if (drawable != null) {
        if (colorId != 0) {
          ColorStateList cl = context.getColorStateList(colorId);
          if (cl != null) {
            // mutate keeps the tint from reaching other users of the same drawable resource.
            drawable = drawable.mutate();
            drawable.setTintList(cl);
            drawable.setTintMode(PorterDuff.Mode.SRC_IN);
          }
        }
        setImageDrawable(drawable);
      }
    }
    a.recycle();
  }
}
