package app.connection;

import java.util.Set;

import r1.a.a;

import app.receipt.ReceiptMessageHandler;
import app.handlers.MessageHandler;

/**
 * Each get() builds a new LoginSettings from whatever the two providers return at that moment.
 */
public final class LoginSettingsFactory implements n1.a.c {
    public LoginSettingsFactory(a<ReceiptMessageHandler> settingsProvider, a<Set<MessageHandler>> providersProvider) {
        this.settingsProvider = settingsProvider;
        this.providersProvider = providersProvider;
    }

    public final a<ReceiptMessageHandler> settingsProvider;
    public final a<Set<MessageHandler>> providersProvider;

    @Override
    public Object get() {
        return new LoginSettings(this.settingsProvider.get(), this.providersProvider.get());
    }
}
