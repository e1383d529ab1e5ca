package app.discovery;

import java.util.Collections;

// Falls back to an empty feature set when discovery fails
public final class EmptyServicesFallback implements io.reactivex.rxjava3.functions.Function {
   /**
    * Shared, stateless instance. The error argument is ignored.
    */
   public static final EmptyServicesFallback INSTANCE = new EmptyServicesFallback();

   @Override
   public final Object apply(Object error) {
      return new ServiceDiscoveryResponse(Collections.emptySet());
   }
}
