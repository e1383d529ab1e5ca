/*
 * Builds a new ChatActionHandler on every get() from a ChatNavigator and an Analytics instance,
 * both fetched from their providers at call time. Handlers share only what those providers
 * themselves share.
 */
package app.patient.workspace;

import app.chat.info.ChatNavigator;
import app.ui.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageStoreProvider implements Factory {
    public final Provider<ChatNavigator> sessionProvider;
    public final Provider<Analytics> userProvider;

    public MessageStoreProvider(Provider<ChatNavigator> provider, Provider<Analytics> provider2) {
        this.sessionProvider = provider;
        this.userProvider = provider2;
    }

    @Override
    public Object get() {
        return new ChatActionHandler(this.sessionProvider.get(), this.userProvider.get());
    }
}
