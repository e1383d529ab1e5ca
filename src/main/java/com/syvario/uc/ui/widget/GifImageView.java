/*
 * Plays an animated GIF resource. On Android 9 and later it decodes the resource with ImageDecoder
 * and starts the drawable if it is animated. On older versions, or when decoding fails, it falls
 * back to setImageResource, which shows a still image.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

/**
 * Image view that plays an animated GIF resource; before Android 9 it shows the first frame.
 */
public class GifImageView extends AppCompatImageView {
  public GifImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setGifImageResource(int resId) {
    // ImageDecoder and AnimatedImageDrawable exist only from API 28 (P).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      setImageResource(resId);
      return;
    }
    try {
      Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
      setImageDrawable(drawable);
      // A single-frame resource decodes to a plain drawable that needs no start.
      if (drawable instanceof AnimatedImageDrawable) {
        ((AnimatedImageDrawable) drawable).start();
      }
    } catch (IOException e) {
      // On a decoding failure the resource is still set, as on older versions.
      setImageResource(resId);
    }
  }
}
