/*
 * Returns the CallInProgressPresenter from its provider unchanged, after checking that the
 * ContextModule is non-null. Both checks throw NullPointerException; only the presenter check
 * carries a message.
 */
package app.call.inprogress;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextModulePresenterProvider implements Factory {
    public final ContextModule module;
    public final Provider<CallInProgressPresenter> presenterProvider;

    public ContextModulePresenterProvider(ContextModule module, Provider<CallInProgressPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        ContextModule contextModule = this.module;
        CallInProgressPresenter presenter = this.presenterProvider.get();
        Objects.requireNonNull(contextModule);
        Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
