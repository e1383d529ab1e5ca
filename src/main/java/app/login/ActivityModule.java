/*
 * Holds one Activity, fixed at construction, for the providers that expose it.
 */
package app.login;

import android.app.Activity;

public class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
