/*
 * Builds a new FragmentDialogHelper on each get() around the androidx FragmentManager supplied by
 * activityProvider, which yields a fragment manager, not an activity.
 */
package app.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentDialogHelperProvider implements Factory {
    public final Provider<androidx.fragment.app.FragmentManager> activityProvider;

    public FragmentDialogHelperProvider(Provider<androidx.fragment.app.FragmentManager> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        androidx.fragment.app.FragmentManager manager = this.activityProvider.get();
        return new FragmentDialogHelper(manager);
    }
}
