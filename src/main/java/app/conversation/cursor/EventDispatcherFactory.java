package app.conversation.cursor;

import app.chat.factory.NotificationStatusDialogFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Despite its name, this factory builds NotificationStatusDialogController objects, Provider fresh one
 * per get().
 */
public final class EventDispatcherFactory implements Factory {
    /**
     * The dependency is typed by the short class name androidx.fragment.app.FragmentManager and is taken as it stands.
     */
    public final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    public final Provider<NotificationStatusDialogFactory> notificationStatusDialogFactoryProvider;

    public EventDispatcherFactory(Provider<androidx.fragment.app.FragmentManager> aVar, Provider<NotificationStatusDialogFactory> aVar2) {
        this.fragmentManagerProvider = aVar;
        this.notificationStatusDialogFactoryProvider = aVar2;
    }

    @Override
    public Object get() {
        // The androidx.fragment.app.FragmentManager value is passed first and the dialog factory second, as the constructor
        // expects.
        return new NotificationStatusDialogController(this.fragmentManagerProvider.get(), this.notificationStatusDialogFactoryProvider.get());
    }
}
