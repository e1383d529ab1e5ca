package app.sessiontimeout;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

public final class PresenterProviderFactory implements Factory {
    public final FragmentHolder moduleInstance;
    public final Provider<SessionTimeoutPresenter> presenterProvider;

    public PresenterProviderFactory(FragmentHolder moduleInstance, Provider<SessionTimeoutPresenter> presenterProvider) {
        this.moduleInstance = moduleInstance;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the injected presenter unchanged. The module is only null-checked, and Intrinsics.checkNotNullParameter
     * null-checks the presenter under the name "presenter".
     */
    @Override
    public Object get() {
        FragmentHolder module = this.moduleInstance;
        SessionTimeoutPresenter presenter = this.presenterProvider.get();
        // Fails fast if the module instance is null, even though it is not used otherwise.
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
