/*
 * Dagger factory handing its SettingsActionHandler provider, unresolved, to each new ViewBinder,
 * which fetches a handler for every label row it creates.
 */
package app.settings2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewBinderFactory implements Factory {
    public final Provider<SettingsActionHandler> modelProvider;

    public ViewBinderFactory(Provider<SettingsActionHandler> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new ViewBinder(this.modelProvider);
    }
}
