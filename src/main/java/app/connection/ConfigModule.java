package app.connection;

/**
 * Holds one connection object for the providers that share it.
 */
public class ConfigModule {
  public final y1.c.a.t0 config;

  public ConfigModule(y1.c.a.t0 config) {
    this.config = config;
  }
}
