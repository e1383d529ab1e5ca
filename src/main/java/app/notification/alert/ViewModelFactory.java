package app.notification.alert;

import app.ack.db.MessageRepository;
import app.alert.service.AlertRepository;
import app.log.Logger2;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationRemovalHandler instances from alert and
 * message repositories plus a logger.
 */
public final class ViewModelFactory implements c {
    public final a<AlertRepository> alertRepositoryProvider;
    public final a<MessageRepository> messageRepositoryProvider;
    public final a<Logger2> loggerProvider;


    public ViewModelFactory(a<AlertRepository> aVar, a<MessageRepository> aVar2, a<Logger2> aVar3) {
        this.alertRepositoryProvider = aVar;
        this.messageRepositoryProvider = aVar2;
        this.loggerProvider = aVar3;
    }

    @Override
    public Object get() {
        // A new handler is created on every get() call.
        return new NotificationRemovalHandler(this.alertRepositoryProvider.get(), this.messageRepositoryProvider.get(), this.loggerProvider.get());
    }


}
