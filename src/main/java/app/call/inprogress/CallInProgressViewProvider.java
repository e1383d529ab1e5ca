/*
 * Hands out the CallInProgressView held by ContextModule, returning that same view on every call
 * and throwing NullPointerException if the module was built with a null view.
 */
package app.call.inprogress;

import java.util.Objects;

import dagger.internal.Factory;

public final class CallInProgressViewProvider implements Factory {
    public final ContextModule module;

    public CallInProgressViewProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        CallInProgressView view = this.module.view;
        Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
