package app.conversation.cursor;

import app.chat.factory.NotificationStatusDialogFactory;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationStatusDialogController objects, a fresh one
 * per get().
 */
public final class EventDispatcherFactory implements c {
    /**
     * The dependency is typed by the short class name k1.m.b.p and is taken as it stands.
     */
    public final a<k1.m.b.p> fragmentManagerProvider;
    public final a<NotificationStatusDialogFactory> notificationStatusDialogFactoryProvider;

    public EventDispatcherFactory(a<k1.m.b.p> aVar, a<NotificationStatusDialogFactory> aVar2) {
        this.fragmentManagerProvider = aVar;
        this.notificationStatusDialogFactoryProvider = aVar2;
    }

    @Override
    public Object get() {
        // The k1.m.b.p value is passed first and the dialog factory second, as the constructor
        // expects.
        return new NotificationStatusDialogController(this.fragmentManagerProvider.get(), this.notificationStatusDialogFactoryProvider.get());
    }
}
