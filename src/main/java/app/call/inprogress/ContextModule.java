/*
 * Holds the CallInProgressView given at construction, which CallInProgressViewProvider reads and
 * returns.
 */
package app.call.inprogress;

import android.content.Context;

public class ContextModule {
    public final CallInProgressView view;

    public ContextModule(Context context, CallInProgressView view) {
        this.view = view;
    }
}
