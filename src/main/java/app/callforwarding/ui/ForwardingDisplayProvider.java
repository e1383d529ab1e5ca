package app.callforwarding.ui;

import dagger.internal.Factory;

import java.util.Objects;

/**
 * Exposes the fragment stored in FragmentHolder as the CallForwardingFragment binding.
 */
public final class ForwardingDisplayProvider implements Factory<CallForwardingFragment> {
    public final FragmentHolder fragmentHolder;

    public ForwardingDisplayProvider(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override // javax.inject.Provider
    public CallForwardingFragment get() {
        // The fragment is read from the field at call time. If get is called before the field is
        // set, it throws NullPointerException.
        CallForwardingFragment fragment = this.fragmentHolder.fragment;
        Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
