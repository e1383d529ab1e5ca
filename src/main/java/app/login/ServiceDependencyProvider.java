/*
 * Exposes the AuthenticationFragment held by a ServiceModule to injection. It throws
 * NullPointerException with a fixed message if the module was created with a null fragment;
 * otherwise every call returns the same fragment.
 */
package app.login;

import java.util.Objects;

import dagger.internal.Factory;

public final class ServiceDependencyProvider implements Factory<AuthenticationFragment> {

    public final ServiceModule serviceModule;

    public ServiceDependencyProvider(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override
    public AuthenticationFragment get() {
        Objects.requireNonNull(this.serviceModule.authenticationFragment, "Cannot return null from a non-@Nullable @Provides method");
        return this.serviceModule.authenticationFragment;
    }
}
