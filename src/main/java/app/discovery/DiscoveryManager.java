/*
 * Turns a blocking Smack service discovery query into an RxJava stream of recognised
 * ServiceFeature sets, chaining ServiceFetcher, FeatureMapper, ServiceErrorLogger and
 * EmptyServicesFallback.
 */
package app.discovery;

import app.log.Logger2;

import io.reactivex.rxjava3.core.Observable;

/**
 * Discovers the features a domain advertises.
 */
public class DiscoveryManager {
   public final Logger2 logger;
   public final org.jivesoftware.smackx.ServiceDiscoveryManager discoveryManager;

   public DiscoveryManager(Logger2 logger, org.jivesoftware.smackx.ServiceDiscoveryManager discoveryManager) {
      this.logger = logger;
      this.discoveryManager = discoveryManager;
   }

   public Observable<ServiceDiscoveryResponse> discoverServices(String domain) {
      // defer delays the query until subscription. Failures are logged with the domain and then
      // replaced by an empty response, so subscribers never receive onError.
      return Observable.defer(new ServiceFetcher(this, domain)).map(new FeatureMapper(this)).doOnError(new ServiceErrorLogger(this, domain)).onErrorReturn(EmptyServicesFallback.INSTANCE);
   }
}
