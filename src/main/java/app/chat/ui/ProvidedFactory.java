/*
 * Supplies the chat fragment presenter from its provider, unchanged, on each get(). The module is
 * checked first and the presenter second. A null presenter throws a NullPointerException with the
 * @Provides message, so the graph never receives null from this factory.
 */
package app.chat.ui;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvidedFactory implements dagger.internal.Factory {
    public final ContextHolder module;
    public final Provider<ChatFragmentPresenter> providerProvider;

    public ProvidedFactory(ContextHolder contextHolder, Provider<ChatFragmentPresenter> providerProvider) {
        this.module = contextHolder;
        this.providerProvider = providerProvider;
    }

    @Override
    public Object get() {
        ContextHolder contextHolder = this.module;
        ChatFragmentPresenter chatFragmentPresenter = this.providerProvider.get();
        Objects.requireNonNull(contextHolder);
        Objects.requireNonNull(chatFragmentPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return chatFragmentPresenter;
    }
}
