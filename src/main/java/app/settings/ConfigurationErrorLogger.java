/*
 * Rx error consumer that logs each Throwable it receives through the injected Logger2's error
 * call, under the ConfigurationRepository tag.
 */
package app.settings;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConfigurationErrorLogger implements Consumer {
   public final Logger2 logger;

   @Override
   public final void accept(Object o) {
      this.logger.error("ConfigurationRepository", "Error", (Throwable) o);
   }

   public ConfigurationErrorLogger(Logger2 logger) {
      this.logger = logger;
   }
}
