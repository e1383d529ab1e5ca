/*
 * Returns the GenieView stored in the module on each get, so every call yields the same instance;
 * a module built with null makes get throw NullPointerException.
 */
package app.genie;

import java.util.Objects;

public final class GenieMenuModule_ProvidePresenterFactory implements dagger.internal.Factory {
    public final GenieMenuModule module;

    public GenieMenuModule_ProvidePresenterFactory(GenieMenuModule genieMenuModule) {
        this.module = genieMenuModule;
    }

    @Override
    public Object get() {
        GenieView genieMenuCallback = this.module.presenter;
        Objects.requireNonNull(genieMenuCallback, "Cannot return null from a non-@Nullable @Provides method");
        return genieMenuCallback;
    }
}
