/*
 * Builds a new AlertDialogHelper around the Context its provider returns at each get() call,
 * caching neither the context nor the helper.
 */
package app.ui.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertDialogHelperProvider implements Factory {
    public final Provider<Context> contextProvider;

    public AlertDialogHelperProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new AlertDialogHelper(context);
    }
}
