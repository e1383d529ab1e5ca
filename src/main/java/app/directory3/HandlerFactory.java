package app.directory3;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DirectoryPagerAdapter from the k1.m.b.p host and the dialog model. A new adapter is
 * created on every get().
 */
public final class HandlerFactory implements Factory<DirectoryPagerAdapter> {
    public final Provider<k1.m.b.p> hostProvider;
    public final Provider<DirectoryDialogModel> dialogModelProvider;

    public HandlerFactory(Provider<k1.m.b.p> hostProvider,
                              Provider<DirectoryDialogModel> dialogModelProvider) {
        this.hostProvider = hostProvider;
        this.dialogModelProvider = dialogModelProvider;
    }

    @Override
    public DirectoryPagerAdapter get() {
        return new DirectoryPagerAdapter(hostProvider.get(), dialogModelProvider.get());
    }
}
