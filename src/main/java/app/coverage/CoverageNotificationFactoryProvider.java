package app.coverage;

import app.conversation.ConversationIconResolver;
import app.contact.cache.LocalContactService;
import app.notification.alert.NotificationStringProvider;

/**
 * Creates a CoverageNotificationFactory per call from icon resolver, strings, local contacts and
 * coverage resources, in constructor order.
 */
public final class CoverageNotificationFactoryProvider implements n1.a.c {
   public final r1.a.a<ConversationIconResolver> iconResolver;
   public final r1.a.a<NotificationStringProvider> stringProvider;
   public final r1.a.a<LocalContactService> localContactService;
   public final r1.a.a<CoverageResources> coverageResources;

   public CoverageNotificationFactoryProvider(r1.a.a<ConversationIconResolver> iconResolver, r1.a.a<NotificationStringProvider> stringProvider, r1.a.a<LocalContactService> localContactService, r1.a.a<CoverageResources> coverageResources) {
      this.iconResolver = iconResolver;
      this.stringProvider = stringProvider;
      this.localContactService = localContactService;
      this.coverageResources = coverageResources;
   }

   @Override
   public Object get() {
      return new CoverageNotificationFactory(this.iconResolver.get(), this.stringProvider.get(), this.localContactService.get(), this.coverageResources.get());
   }
}
