/*
 * Exposes the PresenceFragment stored in FragmentHolder's fragment field as an injectable binding.
 */
package app.presence;

import dagger.internal.Factory;

import java.util.Objects;

public final class PresenceModuleProvider implements Factory {
    public final FragmentHolder module;

    public PresenceModuleProvider(FragmentHolder fragmentHolder) {
        this.module = fragmentHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentHolder fragmentHolder = this.module;
        PresenceFragment presenceFragment = fragmentHolder.fragment;
        // The field is read on every get(), so it must be assigned before injection. When it is
        // null, a NullPointerException with this message is thrown.
        Objects.requireNonNull(presenceFragment, "Cannot return null from a non-@Nullable @Provides method");
        return presenceFragment;
    }
}
