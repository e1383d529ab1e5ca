/*
 * Holds the ServiceFeaturesUpdater and ConnectionConfig that ProviderAccessor and ConfigAccessor
 * hand out.
 */
package app.discovery;

public class ProvisionHolder {
   public final ServiceFeaturesUpdater provider;
   public final ConnectionConfig config;

   public ProvisionHolder(ServiceFeaturesUpdater provider, ConnectionConfig config) {
      this.provider = provider;
      this.config = config;
   }
}
