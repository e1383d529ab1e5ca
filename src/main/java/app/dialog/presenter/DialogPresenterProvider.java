/*
 * Returns the SsoFailedPresenterImpl from its provider as the module's binding, once the
 * SsoFailedModule and the presenter have both been null-checked. The module is used for nothing
 * else.
 */
package app.dialog.presenter;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DialogPresenterProvider implements Factory {
    public final SsoFailedModule factory;
    public final Provider<SsoFailedPresenterImpl> presenterProvider;

    public DialogPresenterProvider(SsoFailedModule ssoFailedModule, Provider<SsoFailedPresenterImpl> presenterProvider) {
        this.factory = ssoFailedModule;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        SsoFailedModule ssoFailedModule = this.factory;
        SsoFailedPresenterImpl presenter = this.presenterProvider.get();
        // Either check throws on null, and the presenter check names "presenter" in its error.
        // Returning the value unchanged means any scoping comes from the presenter's own provider.
        Objects.requireNonNull(ssoFailedModule);
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
