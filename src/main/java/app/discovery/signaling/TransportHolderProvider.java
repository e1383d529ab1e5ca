/*
 * Dagger factory that builds a new TransportHolder on each get() around the t0 its provider
 * returns at that moment.
 */
package app.discovery.signaling;

import dagger.internal.Factory;
import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class TransportHolderProvider implements Factory {
   public final Provider<t0> connectionProvider;

   public TransportHolderProvider(Provider<t0> connectionProvider) {
      this.connectionProvider = connectionProvider;
   }

   @Override
   public Object get() {
      return new TransportHolder(this.connectionProvider.get());
   }
}
