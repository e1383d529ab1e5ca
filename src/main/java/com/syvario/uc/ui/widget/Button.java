/*
 * Button whose text size follows the large-fonts setting from SettingsStore. originalTextSize is
 * the size after styling, and largeTextSize comes from index 1 of StyleAttrs.dividerAttrs, found
 * either on the text appearance or on the button itself. While the button is attached it
 * subscribes to setting changes and applies the current value at once; detaching disposes the
 * subscription.
 */
package com.syvario.uc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import app.chat.StyleAttrs;
import app.settings.SettingsStore;
import app.ui.common.ErrorReporter;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

import io.reactivex.rxjava3.disposables.Disposable;

public class Button extends androidx.appcompat.widget.AppCompatButton {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Starts disposed, so onDetachedFromWindow can always call dispose, even when edit mode skipped
   * the subscription.
   */
  public Disposable largeTextSubscription = Disposable.disposed();
  /**
   * Field initializers run after the super constructor, so this holds the size set by the style.
   * largeTextSize starts equal to it, so the size stays the same unless an attribute sets a large
   * size.
   */
  public final float originalTextSize = getTextSize();
  public float largeTextSize = originalTextSize;

  public Button(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.buttonStyle);
    TypedArray styleAttributes =
            context.obtainStyledAttributes(attrs, StyleAttrs.dividerAttrs, R.attr.buttonStyle, 0);
    // Index 0 is read as a text appearance resource, and -1 means none.
    int textAppearance = styleAttributes.getResourceId(0, -1);
    if (textAppearance != -1) {
      loadLargeTextSize(context, textAppearance);
    }

    // A value set directly on the button is read after the appearance's value, so it wins.
    if (styleAttributes.hasValue(1)) {
      largeTextSize = styleAttributes.getDimensionPixelSize(1, 14);
    }
    styleAttributes.recycle();
  }

  @NonNull
  private SettingsStore getConfigurationRepository() {
    return CoreApplication.instance.getAppComponent().settingsStore();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The settings subscription is skipped in the layout editor's edit mode.
    if (!isInEditMode()) {
      largeTextSubscription =
          getConfigurationRepository()
              .useLargeFontsObservable()
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(
                  this::setLargeText, ErrorReporter.INSTANCE);
      // Applies the current value at once, so the size is right before the observable first emits.
      setLargeText(getConfigurationRepository().useLargeFonts());
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    largeTextSubscription.dispose();
  }

  @Override
  public void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    // Reloads the large size from the new appearance; when that appearance lacks the attribute,
    // the earlier value is kept.
    loadLargeTextSize(context, resId);
  }

  private void setLargeText(boolean value) {
    // Both sizes are pixel values, from getTextSize and getDimensionPixelSize, hence the pixel
    // unit.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, value ? largeTextSize : originalTextSize);
  }

  public final void loadLargeTextSize(Context context, int resId) {
    TypedArray styleAttributes = context.obtainStyledAttributes(resId, StyleAttrs.dividerAttrs);
    if (styleAttributes.hasValue(1)) {
      largeTextSize = styleAttributes.getDimensionPixelSize(1, 14);
    }
    styleAttributes.recycle();
  }
}
