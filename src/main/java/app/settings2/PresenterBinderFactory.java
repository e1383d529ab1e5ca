/*
 * Dagger factory passing the provider itself, not a resolved handler, into each new
 * PresenterBinder, so a handler is fetched on each create call.
 */
package app.settings2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterBinderFactory implements Factory {
    public final Provider<SettingsActionHandler> modelProvider;

    public PresenterBinderFactory(Provider<SettingsActionHandler> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new PresenterBinder(this.modelProvider);
    }
}
