/*
 * Shows and hides the soft keyboard for one Activity, fetching the InputMethodManager from it on
 * every call and skipping the keyboard step when that service is unavailable.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

  public final Activity activity;

  public KeyboardHelper(Activity activity) {
    // A null activity is rejected at once, so later calls can use the field without checks.
    if (activity != null) {
      this.activity = activity;
      return;
    }
    throw new IllegalArgumentException("Activity must not be null");
  }

  public void hideKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) this.activity
        .getSystemService("input_method");
    if (inputMethodManager != null) {
      // The decor view's token covers the whole window, so this hides the keyboard whichever view
      // holds focus.
      inputMethodManager.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 0);
    }
    View currentFocus = this.activity.getCurrentFocus();
    if (currentFocus != null) {
      currentFocus.clearFocus();
    }
  }

  public void hideKeyboardFrom(View view) {
    // A null view makes this method do nothing.
    if (view != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) this.activity
          .getSystemService("input_method");
      if (inputMethodManager != null) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      view.clearFocus();
    }
  }

  public void showKeyboard(View view) {
    if (view != null) {
      // Focus comes first, since the input method shows for the focused view.
      view.requestFocus();
      InputMethodManager mgr = (InputMethodManager) this.activity
          .getSystemService("input_method");
      if (mgr != null) {
        // An implicit show, which the system may decline.
        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      }
    }
  }
}
