package app.coverage;

import app.contact.cache.ContactRepository;
import app.util.MessageTimeFormatter;

/**
 * Builds a CoverageAlertFormatter from coverage resources, contacts and the message time
 * formatter.
 */
public final class ComposedFactory implements n1.a.c {
   public final r1.a.a<CoverageResources> resources;
   public final r1.a.a<ContactRepository> repository;
   public final r1.a.a<MessageTimeFormatter> timeFormatter;

   public ComposedFactory(r1.a.a<CoverageResources> resources, r1.a.a<ContactRepository> repository, r1.a.a<MessageTimeFormatter> timeFormatter) {
      this.resources = resources;
      this.repository = repository;
      this.timeFormatter = timeFormatter;
   }

   @Override
   public Object get() {
      return new CoverageAlertFormatter(this.resources.get(), this.repository.get(), this.timeFormatter.get());
   }
}
