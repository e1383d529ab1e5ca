/*
 * Builds NotificationDismissedReceiver from a NotificationRemovalHandler, the CoreApplication and
 * Analytics. The receiver type is one of the inputs AlertNotifierFactory passes to
 * NotificationChannelInitializer. The removal handler type is the one ViewModelFactory builds.
 */
package app.notification.alert;

import com.syvario.uc.core.app.CoreApplication;

import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider<NotificationRemovalHandler> notificationRemovalHandlerProvider;
    public final Provider<CoreApplication> coreApplicationProvider;
    public final Provider<Analytics> analyticsProvider;

    public ServiceFactory(Provider<NotificationRemovalHandler> aVar, Provider<CoreApplication> aVar2, Provider<Analytics> aVar3) {
        this.notificationRemovalHandlerProvider = aVar;
        this.coreApplicationProvider = aVar2;
        this.analyticsProvider = aVar3;
    }

    @Override
    public Object get() {
        // Every call resolves the three providers and returns a new receiver.
        return new NotificationDismissedReceiver(this.notificationRemovalHandlerProvider.get(), this.coreApplicationProvider.get(), this.analyticsProvider.get());
    }
}
