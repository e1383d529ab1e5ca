/*
 * Produces NotificationFilter instances, whatever the class name suggests. The constructor keeps
 * five providers. get() resolves settings, local contacts, read receipts, clock and logger in that
 * order and hands them to a new filter on each call.
 */
package app.conversation.cursor;

import app.call.ClockProvider;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.receipt.ReadReceiptRepository;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChannelFactory implements Factory {
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<ReadReceiptRepository> readReceiptRepositoryProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<Logger2> loggerProvider;

    public ChannelFactory(Provider<SettingsStore> aVar, Provider<LocalContactService> aVar2, Provider<ReadReceiptRepository> aVar3, Provider<ClockProvider> aVar4, Provider<Logger2> aVar5) {
        this.settingsProvider = aVar;
        this.localContactServiceProvider = aVar2;
        this.readReceiptRepositoryProvider = aVar3;
        this.clockProvider = aVar4;
        this.loggerProvider = aVar5;
    }

    @Override
    public Object get() {
        // Factory is implemented raw, so this returns Object and callers must cast it to
        // NotificationFilter.
        return new NotificationFilter(this.settingsProvider.get(), this.localContactServiceProvider.get(), this.readReceiptRepositoryProvider.get(), this.clockProvider.get(), this.loggerProvider.get());
    }
}
