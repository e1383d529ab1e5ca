/*
 * Builds NotificationRemovalHandler from an alert repository, a message repository and a logger.
 * The handler type feeds both ServiceFactory's dismissed receiver and AlertNotifierFactory's
 * channel initializer. get() resolves the three providers and constructs a new handler on each
 * call.
 */
package app.notification.alert;

import app.ack.db.MessageRepository;
import app.alert.service.AlertRepository;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final Provider<AlertRepository> alertRepositoryProvider;
    public final Provider<MessageRepository> messageRepositoryProvider;
    public final Provider<Logger2> loggerProvider;


    public ViewModelFactory(Provider<AlertRepository> aVar, Provider<MessageRepository> aVar2, Provider<Logger2> aVar3) {
        this.alertRepositoryProvider = aVar;
        this.messageRepositoryProvider = aVar2;
        this.loggerProvider = aVar3;
    }

    @Override
    public Object get() {
        return new NotificationRemovalHandler(this.alertRepositoryProvider.get(), this.messageRepositoryProvider.get(), this.loggerProvider.get());
    }


}
