/*
 * Returns the arguments object held by the wrapper module, the same reference on every call.
 */
package app.directory3;

import dagger.internal.Factory;
import java.util.Objects;

public final class DirectoryArgumentsProvider implements Factory {
    public final DirectoryArgumentsWrapper module;

    public DirectoryArgumentsProvider(DirectoryArgumentsWrapper module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // When the arguments field is null, this throws NullPointerException with this message
        // instead of returning null.
        return Objects.requireNonNull(module.arguments, "Cannot return null from a non-@Nullable @Provides method");
    }
}
