/*
 * Returns the activity that a FragmentModule's fragment is currently attached to. If the fragment
 * is detached and getActivity gives null, get throws a NullPointerException.
 */
package app.chat.info;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import java.util.Objects;

public final class FragmentActivityProvider
implements Factory<FragmentActivity> {
    public final FragmentModule module;

    public FragmentActivityProvider(FragmentModule module) {
        this.module = module;
    }

    public FragmentActivity get() {
        return Objects.requireNonNull(this.module.fragment.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
