/*
 * Creates a CoverageNotificationFactory from a conversation icon resolver, notification strings,
 * the local contact service and coverage resources. Each get() call resolves all four providers
 * and builds a new instance.
 */
package app.coverage;

import app.conversation.ConversationIconResolver;
import app.contact.cache.LocalContactService;
import app.notification.alert.NotificationStringProvider;

public final class CoverageNotificationFactoryProvider implements dagger.internal.Factory {
   public final javax.inject.Provider<ConversationIconResolver> iconResolver;
   public final javax.inject.Provider<NotificationStringProvider> stringProvider;
   public final javax.inject.Provider<LocalContactService> localContactService;
   public final javax.inject.Provider<CoverageResources> coverageResources;

   public CoverageNotificationFactoryProvider(javax.inject.Provider<ConversationIconResolver> iconResolver, javax.inject.Provider<NotificationStringProvider> stringProvider, javax.inject.Provider<LocalContactService> localContactService, javax.inject.Provider<CoverageResources> coverageResources) {
      this.iconResolver = iconResolver;
      this.stringProvider = stringProvider;
      this.localContactService = localContactService;
      this.coverageResources = coverageResources;
   }

   @Override
   public Object get() {
      // Arguments follow the constructor order of CoverageNotificationFactory: icons first, then
      // strings, local contacts and coverage resources. The providers are read only here, so no
      // dependency is requested until get() runs.
      return new CoverageNotificationFactory(this.iconResolver.get(), this.stringProvider.get(), this.localContactService.get(), this.coverageResources.get());
   }
}
