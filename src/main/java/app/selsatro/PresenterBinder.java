/*
 * Supplies an AdvancedPresenterImpl by returning exactly what presenterProvider yields on each
 * get() call. No wrapping or null check is applied here.
 */
package app.selsatro;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterBinder implements Factory {

    public final AdvancedFragmentRef module;
    public final Provider<AdvancedPresenterImpl> presenterProvider;

    public PresenterBinder(AdvancedFragmentRef module, Provider<AdvancedPresenterImpl> entryProvider) {
        this.module = module;
        this.presenterProvider = entryProvider;
    }

    @Override
    public Object get() {
        AdvancedPresenterImpl presenter = this.presenterProvider.get();
        return presenter;
    }

}
