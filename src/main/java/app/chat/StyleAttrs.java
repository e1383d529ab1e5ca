package app.chat;

import com.syvario.uc.R;

/**
 * Attribute index arrays for styled-attribute lookups. The position of each id in an array is the
 * index used when reading the resulting typed array, so entries must not be reordered. Each array
 * must stay in ascending id order (android attributes first, then the app's in name order, as aapt
 * numbers them).
 */
public final class StyleAttrs {
    public static final int[] buttonAttrs = new int[]{R.attr.audioPathLayout};
    public static final int[] checkBoxAttrs = new int[]{2130968658};
    public static final int[] chipAttrs = new int[]{2130968658};
    /**
     * Arrays that share the same ids are still separate arrays; changing one does not affect the
     * others.
     */
    public static final int[] dividerAttrs = new int[]{android.R.attr.textAppearance, R.attr.largeTextSize};
    public static final int[] frameAttrs = new int[]{android.R.attr.checked};
    public static final int[] gradientAttrs = new int[]{2130968730, 2130968731, 2130968732, 2130968733};
    public static final int[] indicatorAttrs = new int[]{R.attr.clearIcon, R.attr.clearIconAlwaysShown};
    public static final int[] listAttrs = new int[]{2130968929};
    public static final int[] menuAttrs = new int[]{android.R.attr.textAppearance, R.attr.largeTextSize};
    public static final int[] panelAttrs = new int[]{android.R.attr.textAppearance, R.attr.largeTextSize};
    public static final int[] progressAttrs = new int[]{16842964, 2130968631, 2130968898};
    public static final int[] rangeAttrs = new int[]{R.attr.buttonImage, R.attr.buttonImageTint};
    public static final int[] sliderAttrs = new int[]{16842964, 2130969239, 2130969253, 2130969256};
    public static final int[] toolbarAttrs = new int[]{R.attr.scrollMaxHeight, R.attr.scrollMaxWidth};
}
