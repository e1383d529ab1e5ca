package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for Firebase Crashlytics' CommonUtils (a Google service, not on Maven Central): only
 * the keyboard helper the app calls.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Hides the soft keyboard that the given view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
