package app.directory3;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DirectoryPagerAdapter from the androidx.fragment.app.FragmentManager host and the dialog model. A new adapter is
 * created on every get().
 */
public final class HandlerFactory implements Factory<DirectoryPagerAdapter> {
    public final Provider<androidx.fragment.app.FragmentManager> hostProvider;
    public final Provider<DirectoryFragmentFactory> dialogModelProvider;

    public HandlerFactory(Provider<androidx.fragment.app.FragmentManager> hostProvider,
                              Provider<DirectoryFragmentFactory> dialogModelProvider) {
        this.hostProvider = hostProvider;
        this.dialogModelProvider = dialogModelProvider;
    }

    @Override
    public DirectoryPagerAdapter get() {
        return new DirectoryPagerAdapter(hostProvider.get(), dialogModelProvider.get());
    }
}
