/*
 * Wraps an Android Context so it can be injected under its own type.
 */
package app.certificate;

import android.content.Context;

public class AppContext {
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
