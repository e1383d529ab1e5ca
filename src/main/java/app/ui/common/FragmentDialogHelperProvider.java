package app.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a FragmentDialogHelper bound to the injected manager; a new one on every get().
 */
public final class FragmentDialogHelperProvider implements Factory {
    public final Provider<k1.m.b.p> activityProvider;

    public FragmentDialogHelperProvider(Provider<k1.m.b.p> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        k1.m.b.p manager = this.activityProvider.get();
        return new FragmentDialogHelper(manager);
    }
}
