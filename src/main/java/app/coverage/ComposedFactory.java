/*
 * Builds a CoverageAlertFormatter on request from three injected providers: coverage resources,
 * the contact repository and the message time formatter.
 */
package app.coverage;

import app.contact.cache.ContactRepository;
import app.util.MessageTimeFormatter;

public final class ComposedFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<CoverageResources> resources;
   public final javax.inject.Provider<ContactRepository> repository;
   public final javax.inject.Provider<MessageTimeFormatter> timeFormatter;

   public ComposedFactory(javax.inject.Provider<CoverageResources> resources, javax.inject.Provider<ContactRepository> repository, javax.inject.Provider<MessageTimeFormatter> timeFormatter) {
      this.resources = resources;
      this.repository = repository;
      this.timeFormatter = timeFormatter;
   }

   @Override
   public Object get() {
      // Each call asks all three providers again and returns a new formatter, so whether the
      // dependencies are shared depends only on how those providers are scoped.
      return new CoverageAlertFormatter(this.resources.get(), this.repository.get(), this.timeFormatter.get());
   }
}
