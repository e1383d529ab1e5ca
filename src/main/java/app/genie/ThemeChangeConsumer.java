/*
 * Receives header style values from GenieMenuFragment's subscription, stores the matching theme in
 * the fragment, and rebuilds the options menu so onPrepareOptionsMenu picks the icon.
 */
package app.genie;

import android.app.Activity;

import app.chat.info.ThemeMode;

import java.util.Objects;

public final class ThemeChangeConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final GenieMenuFragment fragment;

    public ThemeChangeConsumer(GenieMenuFragment genieMenuFragment) {
        this.fragment = genieMenuFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        GenieMenuFragment genieMenuFragment = this.fragment;
        Integer num = (Integer) obj;
        Objects.requireNonNull(genieMenuFragment);
        int intValue = num.intValue();
        ThemeMode themeMode = ThemeMode.DARK_THEME;
        // Only a value equal to DARK_THEME's index selects dark; every other integer falls back to
        // LIGHT_THEME.
        if (intValue != themeMode.getIndex()) {
            themeMode = ThemeMode.LIGHT_THEME;
        }
        genieMenuFragment.themeStyle = themeMode;
        Activity activity = genieMenuFragment.getActivity();
        // Skipped once the fragment is detached; the stored theme still applies at the next menu
        // preparation.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
