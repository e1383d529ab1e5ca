/*
 * Returns the ConfigModule's config value itself on each get(). A null value throws
 * NullPointerException with the message below, so callers never receive null.
 */
package app.connection;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigDataProvider implements Factory {
  public final ConfigModule module;

  public ConfigDataProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    xmpp.reconnect.t0 config = this.module.config;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
