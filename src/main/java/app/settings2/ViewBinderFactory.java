package app.settings2;

import n1.a.c;
import r1.a.a;

/**
 * Passes the provider itself, unresolved, so ViewBinder resolves the handler per view.
 */
public final class ViewBinderFactory implements c {
    public final a<SettingsActionHandler> modelProvider;

    public ViewBinderFactory(a<SettingsActionHandler> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new ViewBinder(this.modelProvider);
    }
}
