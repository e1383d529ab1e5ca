/*
 * A text view that keeps two pixel sizes and switches between them from a settings flag. The base
 * size is the theme-resolved size read at construction. The large size comes from attribute index
 * 1 of StyleAttrs.panelAttrs, found either in a style referenced at index 0 or set directly, with
 * the direct value taking precedence. While attached, it follows the settings store's large-font
 * flag on the main thread, and it stops on detach.
 */
package com.syvario.uc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.chat.StyleAttrs;
import app.settings.SettingsStore;
import app.ui.engage.EngageErrorLogger;

import com.syvario.uc.core.app.CoreApplication;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Text view that switches to a large text size when large fonts are enabled in the configuration.
 */
public class EngageTextView extends AppCompatTextView {

    public static final int NO_STYLE = 0;

    /**
     * Base text size for current view.
     */
    public final float baseTextSize;

    /**
     * Gets and sets the subscription for configuration changes.
     */
    public Disposable configSubscription = Disposable.disposed();

    /**
     * Large text size to change view to when turned on in preferences.
     */
    public float largeTextSize;


    /**
     * Constructor.
     */
    public EngageTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        baseTextSize = getTextSize();
        // Without a large-size attribute, both sizes are equal and switching the flag has no
        // visible effect.
        largeTextSize = baseTextSize;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.panelAttrs,
                android.R.attr.textViewStyle, 0);
        // A -1 sentinel means index 0 has no style reference, so no style lookup is made.
        int styleId = array.getResourceId(0, -1);
        if (styleId != -1) {
            loadLargeTextSize(context, styleId);
        }
        // Runs after the style lookup, so a size set directly on the view overrides one from the
        // referenced style.
        if (array.hasValue(1)) {
            largeTextSize = array.getDimensionPixelSize(1, 14);
        }

        array.recycle();
    }

    /**
     * Gets configuration settings.
     * @return settings for us.
     */
    private SettingsStore getConfigurationRepository() {
        return CoreApplication.instance.getAppComponent().settingsStore();
    }

    private void setLargeText(boolean useLargeText) {
        // Both sizes are already in pixels, so COMPLEX_UNIT_PX applies them unscaled: a large size
        // of 42 px stays 42 px, whereas sp would scale it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, useLargeText ? largeTextSize : baseTextSize);
    }

    public final void loadLargeTextSize(Context context, int styleId) {
        TypedArray array = context.obtainStyledAttributes(styleId, StyleAttrs.panelAttrs);

        if (array.hasValue(1)) {
            largeTextSize = array.getDimensionPixelSize(1, 14);
        }

        array.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor, the subscription and the CoreApplication lookup are skipped, and
        // the view keeps its inflated size.
        if (!isInEditMode()) {
            configSubscription = getConfigurationRepository().useLargeFontsObservable()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(useLargeFonts -> setLargeText((boolean) useLargeFonts), EngageErrorLogger.INSTANCE);

            // Applies the current flag synchronously, because the subscription's first value
            // arrives only after a hop through the io and main-thread schedulers.
            setLargeText(getConfigurationRepository().useLargeFonts());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // configSubscription starts as an already-disposed Disposable, so this call never sees
        // null, even if the view was never attached.
        configSubscription.dispose();
    }

    @Override
    public void setTextAppearance(Context context, int styleId) {
        super.setTextAppearance(context, styleId);
        // Only the large size is reloaded; baseTextSize is final, so turning large fonts off
        // restores the constructor's size rather than this appearance's.
        loadLargeTextSize(context, styleId);
    }

}
