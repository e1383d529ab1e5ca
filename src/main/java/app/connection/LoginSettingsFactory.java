/*
 * Resolves the receipt handler provider and then the handler-set provider, and wraps both in a new
 * LoginSettings on every get() call. No instance is kept between calls, so any reuse comes from
 * how the providers behave.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;


import app.receipt.ReceiptMessageHandler;
import app.handlers.MessageHandler;

public final class LoginSettingsFactory implements Factory {
    public LoginSettingsFactory(Provider<ReceiptMessageHandler> settingsProvider, Provider<Set<MessageHandler>> providersProvider) {
        this.settingsProvider = settingsProvider;
        this.providersProvider = providersProvider;
    }

    public final Provider<ReceiptMessageHandler> settingsProvider;
    public final Provider<Set<MessageHandler>> providersProvider;

    @Override
    public Object get() {
        return new LoginSettings(this.settingsProvider.get(), this.providersProvider.get());
    }
}
