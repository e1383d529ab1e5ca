/*
 * Wraps a t0 connection so it can be injected as one value.
 */
package app.discovery.signaling;

import xmpp.reconnect.t0;

public class TransportHolder {
   public final t0 connection;

   public TransportHolder(t0 connection) {
      this.connection = connection;
   }
}
