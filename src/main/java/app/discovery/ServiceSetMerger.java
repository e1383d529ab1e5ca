/*
 * Stateless three-way union of ServiceDiscoveryResponse feature sets, shared through INSTANCE.
 */
package app.discovery;

import java.util.HashSet;
import java.util.Set;

public final class ServiceSetMerger implements io.reactivex.rxjava3.functions.Function3<Object, Object, Object, ServiceDiscoveryResponse> {
   public static final ServiceSetMerger INSTANCE = new ServiceSetMerger();

   @Override
   public final ServiceDiscoveryResponse apply(Object first, Object second, Object third) {
      ServiceDiscoveryResponse firstResponse = (ServiceDiscoveryResponse)first;
      ServiceDiscoveryResponse secondResponse = (ServiceDiscoveryResponse)second;
      ServiceDiscoveryResponse thirdResponse = (ServiceDiscoveryResponse)third;
      // A fresh HashSet leaves the inputs unchanged and drops duplicates. For example, {MEDIA},
      // {MEDIA, PLACEMENTS} and {} merge to {MEDIA, PLACEMENTS}. A non-response argument fails the
      // casts above.
      Set merged = new HashSet();
      merged.addAll(firstResponse.getFeatures());
      merged.addAll(secondResponse.getFeatures());
      merged.addAll(thirdResponse.getFeatures());
      return new ServiceDiscoveryResponse(merged);
   }
}
