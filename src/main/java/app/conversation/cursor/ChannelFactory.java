package app.conversation.cursor;

import app.call.ClockProvider;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.receipt.ReadReceiptRepository;
import app.settings.SettingsStore;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationFilter instances, one per get() call.
 */
public final class ChannelFactory implements c {
    public final a<SettingsStore> settingsProvider;
    public final a<LocalContactService> localContactServiceProvider;
    public final a<ReadReceiptRepository> readReceiptRepositoryProvider;
    public final a<ClockProvider> clockProvider;
    public final a<Logger2> loggerProvider;

    public ChannelFactory(a<SettingsStore> aVar, a<LocalContactService> aVar2, a<ReadReceiptRepository> aVar3, a<ClockProvider> aVar4, a<Logger2> aVar5) {
        this.settingsProvider = aVar;
        this.localContactServiceProvider = aVar2;
        this.readReceiptRepositoryProvider = aVar3;
        this.clockProvider = aVar4;
        this.loggerProvider = aVar5;
    }

    @Override
    public Object get() {
        // The constructor expects settings, local contacts, read receipts, clock and logger in
        // that order. Each is fetched fresh from its provider when get() runs.
        return new NotificationFilter(this.settingsProvider.get(), this.localContactServiceProvider.get(), this.readReceiptRepositoryProvider.get(), this.clockProvider.get(), this.loggerProvider.get());
    }
}
