package app.callforwarding.ui;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Binds CallForwardingPresenter2 through FragmentHolder, passing on the injected presenter
 * unchanged.
 */
public final class ForwardingPresenterProvider implements Factory<CallForwardingPresenter2> {
    public final FragmentHolder fragmentHolder;
    public final Provider<CallForwardingPresenter2> presenterProvider;

    public ForwardingPresenterProvider(FragmentHolder fragmentHolder, Provider<CallForwardingPresenter2> presenterProvider) {
        this.fragmentHolder = fragmentHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingPresenter2 get() {
        // The presenter is fetched first, then the holder and the presenter are both checked for
        // null on every call.
        CallForwardingPresenter2 fragment = this.presenterProvider.get();
        Objects.requireNonNull(this.fragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "presenter");
        return fragment;
    }
}
