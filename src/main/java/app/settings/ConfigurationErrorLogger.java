package app.settings;

import app.log.Logger2;

import q1.a.h.e.f;

public final class ConfigurationErrorLogger implements f {
   public final Logger2 logger;

   @Override
   public final void accept(Object o) {
      // Logs under the ConfigurationRepository tag; a non-Throwable argument fails the cast.
      this.logger.error("ConfigurationRepository", "Error", (Throwable) o);
   }

   public ConfigurationErrorLogger(Logger2 logger) {
      this.logger = logger;
   }
}
