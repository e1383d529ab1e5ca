package app.chat.ui;

import java.util.Objects;

/**
 * Exposes the module's homeInterface field.
 */
public final class AccessorFactory implements dagger.internal.Factory {
    public final ContextHolder module;

    public AccessorFactory(ContextHolder contextHolder) {
        this.module = contextHolder;
    }

    @Override
    public Object get() {
        HomeInterface homeInterface = this.module.homeInterface;
        // A null field fails here on every get() call.
        Objects.requireNonNull(homeInterface, "Cannot return null from a non-@Nullable @Provides method");
        return homeInterface;
    }
}
