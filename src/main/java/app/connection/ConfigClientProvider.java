/*
 * Returns Smack's ServiceDiscoveryManager for the ConfigModule's config value on each get(). If
 * Smack hands back null, get() throws NullPointerException with the message below instead of
 * returning null.
 */
package app.connection;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigClientProvider implements Factory {
  public final ConfigModule module;

  public ConfigClientProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    org.jivesoftware.smackx.ServiceDiscoveryManager client = org.jivesoftware.smackx.ServiceDiscoveryManager.getInstanceFor(module.config);
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
