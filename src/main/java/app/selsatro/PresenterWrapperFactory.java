/*
 * Builds a new AdvancedItemActionHandler around the AdvancedView obtained from its provider, once
 * per get() call.
 */
package app.selsatro;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterWrapperFactory implements Factory {

    public final Provider<AdvancedView> entryProvider;

    public PresenterWrapperFactory(Provider<AdvancedView> entryProvider) {
        this.entryProvider = entryProvider;
    }

    @Override
    public Object get() {
        AdvancedView entry = entryProvider.get();

        return new AdvancedItemActionHandler(entry);
    }

}
