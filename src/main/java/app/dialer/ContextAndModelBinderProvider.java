/*
 * Dependency-injection factory whose get() returns a new ContextAndModelBinder each time. It
 * passes on the two providers themselves rather than their values, so no Context or Logger2 is
 * fetched until the binder's create() runs.
 */
package app.dialer;

import android.content.Context;

import app.log.Logger2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextAndModelBinderProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Logger2> modelProvider;

    public ContextAndModelBinderProvider(Provider<Context> contextProvider, Provider<Logger2> modelProvider) {
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        // The providers are not checked here; a null one fails in the binder's constructor with
        // index 1 or 2.
        return new ContextAndModelBinder(this.contextProvider, this.modelProvider);
    }
}
