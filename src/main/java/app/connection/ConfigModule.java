/*
 * Holds one t0 value for the provider factories that read module.config.
 */
package app.connection;

public class ConfigModule {
  public final xmpp.reconnect.t0 config;

  public ConfigModule(xmpp.reconnect.t0 config) {
    this.config = config;
  }
}
