/*
 * Creates a PresenceActionHandler from the XMPP service connection, the local contact service, a
 * chat navigator, a clock provider and analytics. Field names such as executor and repository do
 * not reflect their types, so read each Provider's type parameter to see what it supplies.
 */
package app.presence.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.call.ClockProvider;
import app.chat.info.ChatNavigator;
import app.contact.cache.LocalContactService;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

public final class PresenterFactory implements Factory {
   public final Provider<XmppServiceConnection> data;
   public final Provider<LocalContactService> query;
   public final Provider<ChatNavigator> repository;
   public final Provider<ClockProvider> executor;
   public final Provider<Analytics> analytics;

   public PresenterFactory(Provider<XmppServiceConnection> data, Provider<LocalContactService> query, Provider<ChatNavigator> repository, Provider<ClockProvider> executor, Provider<Analytics> analytics) {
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
      ChatNavigator navigationService = this.repository.get();
      ClockProvider clockProvider = this.executor.get();
      Analytics analyticsInstance = this.analytics.get();
      // Every get() resolves the five providers in the constructor's positional order and returns
      // a new handler. Nothing is cached between calls.
      return new PresenceActionHandler(connection, contactService, navigationService, clockProvider, analyticsInstance);
   }
}
