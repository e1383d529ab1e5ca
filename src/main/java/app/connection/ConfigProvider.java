/*
 * Returns the same t0 value held by the ConfigModule on every get(). It throws
 * NullPointerException when that value is null, so no null reaches injection.
 */
package app.connection;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigProvider implements Factory {
  public final ConfigModule module;

  public ConfigProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    xmpp.reconnect.t0 config = this.module.config;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
