package app.settings2;

import n1.a.c;
import r1.a.a;

/**
 * Passes the provider unresolved; PresenterBinder checks it for null.
 */
public final class PresenterBinderFactory implements c {
    public final a<SettingsActionHandler> modelProvider;

    public PresenterBinderFactory(a<SettingsActionHandler> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new PresenterBinder(this.modelProvider);
    }
}
