package app.connection;

import java.util.Objects;

/**
 * Exposes the module's connection, as ConfigProvider does, and rejects null.
 */
public final class ConfigDataProvider implements n1.a.c {
  public final ConfigModule module;

  public ConfigDataProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    y1.c.a.t0 config = this.module.config;
    // A null connection throws here rather than being injected.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
