package app.presence.ui;

import app.call.ClockProvider;
import app.chat.info.NavigationService;
import app.contact.cache.LocalContactService;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

/**
 * Builds a new PresenceActionHandler on every get(); nothing is cached here, so each call yields a
 * separate handler with freshly resolved dependencies.
 */
public final class PresenterFactory implements n1.a.c {
   public final r1.a.a<XmppServiceConnection> data;
   public final r1.a.a<LocalContactService> query;
   public final r1.a.a<NavigationService> repository;
   public final r1.a.a<ClockProvider> executor;
   public final r1.a.a<Analytics> analytics;

   public PresenterFactory(r1.a.a<XmppServiceConnection> data, r1.a.a<LocalContactService> query, r1.a.a<NavigationService> repository, r1.a.a<ClockProvider> executor, r1.a.a<Analytics> analytics) {
      this.data = data;
      this.query = query;
      this.repository = repository;
      this.executor = executor;
      this.analytics = analytics;
   }

   @Override
   public Object get() {
      XmppServiceConnection connection = this.data.get();
      LocalContactService contactService = this.query.get();
      NavigationService navigationService = this.repository.get();
      ClockProvider clockProvider = this.executor.get();
      Analytics analyticsInstance = this.analytics.get();
      return new PresenceActionHandler(connection, contactService, navigationService, clockProvider, analyticsInstance);
   }
}
