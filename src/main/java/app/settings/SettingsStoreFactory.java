/*
 * Dagger factory without dependencies that returns a new SamlConfigurationData on each get call;
 * the factory itself is shared through the InstanceHolder singleton.
 */
package app.settings;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory {
   @Override
   public Object get() {
      return new SamlConfigurationData();
   }

   public static final class InstanceHolder {
      public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();
   }
}
