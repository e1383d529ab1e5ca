/*
 * Pairs a DiscoveryManager with a t0 held in the connection field so both are injected together.
 */
package app.discovery;

import xmpp.reconnect.t0;

public class ConnectionConfig {
   public final DiscoveryManager manager;
   public final t0 connection;

   public ConnectionConfig(DiscoveryManager manager, t0 connection) {
      this.manager = manager;
      this.connection = connection;
   }
}
