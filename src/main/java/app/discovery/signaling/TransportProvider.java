/*
 * Dagger factory that builds a new SignalingIqRouter on each get() from the TransportHolder its
 * provider supplies.
 */
package app.discovery.signaling;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransportProvider implements Factory {
   public final Provider<TransportHolder> holderProvider;

   public TransportProvider(Provider<TransportHolder> holderProvider) {
      this.holderProvider = holderProvider;
   }

   @Override
   public Object get() {
      return new SignalingIqRouter(this.holderProvider.get());
   }
}
