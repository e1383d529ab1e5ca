/*
 * Hands back the DirectoryPresenter its provider yields, as Object, so whether presenters are
 * shared follows that provider's scope.
 */
package app.directory3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory {
    public final DirectoryArgumentsWrapper module;
    public final Provider<DirectoryPresenter> presenterProvider;

    public PresenterProvider(DirectoryArgumentsWrapper module,
                                 Provider<DirectoryPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // DirectoryPresenterFactory builds this type, creating one new presenter per call.
        DirectoryPresenter directoryPresenter = presenterProvider.get();
        return directoryPresenter;
    }
}
