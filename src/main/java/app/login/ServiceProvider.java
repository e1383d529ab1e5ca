/*
 * Supplies an AuthenticationFragmentPresenter by delegating to the injected presenter provider and
 * rejecting a null result with a NullPointerException. Each call returns whatever that provider
 * yields, so whether presenters are shared depends on it.
 */
package app.login;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<AuthenticationFragmentPresenter> {

    public final ServiceModule serviceModule;
    public final Provider<AuthenticationFragmentPresenter> presenterProvider;

    public ServiceProvider(ServiceModule serviceModule, Provider<AuthenticationFragmentPresenter> presenterProvider) {
        this.serviceModule = serviceModule;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AuthenticationFragmentPresenter get() {
        AuthenticationFragmentPresenter presenter = this.presenterProvider.get();
        Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
