package app.settings;

import n1.a.c;

/**
 * Returns a new SamlConfigurationData, despite the class name.
 */
public final class SettingsStoreFactory implements c {
   @Override
   public Object get() {
      return new SamlConfigurationData();
   }

   public static final class InstanceHolder {
      public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();
   }
}
