/*
 * Returns the application object kept in the module, throwing NullPointerException with the
 * provides message if the module holds null.
 */
package app.handlers;

import com.syvario.uc.core.app.CoreApplication;

import dagger.internal.Factory;

import java.util.Objects;

public final class CoreApplicationProvider implements Factory {
    public final AppModule module;

    public CoreApplicationProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        CoreApplication coreApplication = this.module.application;
        Objects.requireNonNull(coreApplication, "Cannot return null from a non-@Nullable @Provides method");
        return coreApplication;
    }
}
