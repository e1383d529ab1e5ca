package app.discovery.signaling;

import xmpp.reconnect.t0;

/**
 * Wraps the current connection from the provider in a new TransportHolder on each call.
 */
public final class TransportHolderProvider implements n1.a.c {
   public final r1.a.a<t0> connectionProvider;

   public TransportHolderProvider(r1.a.a<t0> connectionProvider) {
      this.connectionProvider = connectionProvider;
   }

   @Override
   public Object get() {
      return new TransportHolder(this.connectionProvider.get());
   }
}
