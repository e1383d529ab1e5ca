/*
 * Returns the PresenceFragmentPresenter from its provider unchanged as the binding for the
 * FragmentHolder module. Both the module and the presenter must be non-null.
 */
package app.presence;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PresenceFragmentPresenterProvider implements Factory {
    public final FragmentHolder module;
    public final Provider<PresenceFragmentPresenter> presenterProvider;

    public PresenceFragmentPresenterProvider(FragmentHolder fragmentHolder, Provider<PresenceFragmentPresenter> presenterProvider) {
        this.module = fragmentHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentHolder fragmentHolder = this.module;
        PresenceFragmentPresenter presenceFragmentPresenter = this.presenterProvider.get();
        Objects.requireNonNull(fragmentHolder);
        // Either check throws on null; the presenter one names "presenter". The module is never
        // read, so its fragment field does not matter for this binding.
        Intrinsics.checkNotNullParameter(presenceFragmentPresenter, "presenter");
        return presenceFragmentPresenter;
    }
}
