/*
 * Error callback in DiscoveryManager.discoverServices that logs a failure under the
 * ServiceDiscoveryRequest tag, naming the queried domain. It does not stop the error; the later
 * onErrorReturn replaces it.
 */
package app.discovery;

public final class ServiceErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
   public final DiscoveryManager manager;
   public final String domain;

   public ServiceErrorLogger(DiscoveryManager manager, String domain) {
      this.manager = manager;
      this.domain = domain;
   }

   @Override
   public final void accept(Object error) {
      this.manager.logger.error("ServiceDiscoveryRequest", "Error while requesting services for " + this.domain, (Throwable)error);
   }
}
