/*
 * Supplies the support FragmentManager of the activity that a FragmentModule's fragment is
 * attached to.
 */
package app.chat.info;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class ActivityFragmentManagerProvider
implements Factory<FragmentManager> {
    public final FragmentModule module;

    public ActivityFragmentManagerProvider(FragmentModule module) {
        this.module = module;
    }

    public FragmentManager get() {
        // getActivity gives null while the fragment is detached. That case falls through to
        // requireNonNull, which throws instead of returning null.
        FragmentActivity activity = this.module.fragment.getActivity();
        return Objects.requireNonNull(activity != null ? activity.getSupportFragmentManager() : null, "Cannot return null from a non-@Nullable @Provides method");
    }
}
