/*
 * Returns the factory field of the held FingerprintModuleContext. It throws a NullPointerException
 * if that field is null, or on the field read if the module context itself is null.
 */
package app.fingerprint.di;

import dagger.internal.Factory;

import java.util.Objects;

public final class FingerprintModuleContextProvider implements Factory {
    public final FingerprintModuleContext module;

    public FingerprintModuleContextProvider(FingerprintModuleContext moduleContext) {
        this.module = moduleContext;
    }

    @Override
    public Object get() {
        FingerprintFactory factory = this.module.factory;
        Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
