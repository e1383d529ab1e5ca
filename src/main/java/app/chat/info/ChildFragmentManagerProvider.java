/*
 * Supplies the child FragmentManager of a FragmentModule's fragment. If the fragment returns null,
 * get throws a NullPointerException instead of returning it.
 */
package app.chat.info;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class ChildFragmentManagerProvider
implements Factory<FragmentManager> {
    public final FragmentModule module;

    public ChildFragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public FragmentManager get() {
        return Objects.requireNonNull(this.module.fragment.getChildFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
