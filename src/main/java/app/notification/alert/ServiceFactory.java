package app.notification.alert;

import com.syvario.uc.core.app.CoreApplication;

import app.ui.Analytics;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationDismissedReceiver instances.
 */
public final class ServiceFactory implements c {
    public final a<NotificationRemovalHandler> notificationRemovalHandlerProvider;
    public final a<CoreApplication> coreApplicationProvider;
    public final a<Analytics> analyticsProvider;

    public ServiceFactory(a<NotificationRemovalHandler> aVar, a<CoreApplication> aVar2, a<Analytics> aVar3) {
        this.notificationRemovalHandlerProvider = aVar;
        this.coreApplicationProvider = aVar2;
        this.analyticsProvider = aVar3;
    }

    @Override
    public Object get() {
        // The removal handler comes from ViewModelFactory and is passed first.
        return new NotificationDismissedReceiver(this.notificationRemovalHandlerProvider.get(), this.coreApplicationProvider.get(), this.analyticsProvider.get());
    }
}
