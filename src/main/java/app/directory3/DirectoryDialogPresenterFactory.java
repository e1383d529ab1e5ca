/*
 * Hands back the DirectoryDialogPresenter its provider yields, typed as Object through the untyped
 * Factory interface.
 */
package app.directory3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryDialogPresenterFactory implements Factory {
    public final DirectoryDialogBinding module;
    public final Provider<DirectoryDialogPresenter> presenterProvider;

    public DirectoryDialogPresenterFactory(DirectoryDialogBinding module,
                                           Provider<DirectoryDialogPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // SessionPresenterFactory builds this presenter type, creating a new one each time it is
        // asked.
        DirectoryDialogPresenter presenter = this.presenterProvider.get();
        return presenter;
    }
}
