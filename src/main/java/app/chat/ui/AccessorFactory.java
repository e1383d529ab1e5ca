/*
 * Reads the owner field of the holder module on each get(), so it returns whatever is stored there
 * at that time. A null owner throws a NullPointerException rather than being injected.
 */
package app.chat.ui;

import java.util.Objects;

/**
 * Exposes the module's fragment as the chat screen's view.
 */
public final class AccessorFactory implements dagger.internal.Factory {
    public final ContextHolder module;

    public AccessorFactory(ContextHolder contextHolder) {
        this.module = contextHolder;
    }

    @Override
    public Object get() {
        ChatFragmentView homeInterface = this.module.owner;
        Objects.requireNonNull(homeInterface, "Cannot return null from a non-@Nullable @Provides method");
        return homeInterface;
    }
}
