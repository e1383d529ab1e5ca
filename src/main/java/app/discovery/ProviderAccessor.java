/*
 * Dagger factory exposing ProvisionHolder.provider, the ServiceFeaturesUpdater; a null field makes
 * get() throw NullPointerException.
 */
package app.discovery;

import dagger.internal.Factory;

import java.util.Objects;

public final class ProviderAccessor implements Factory {
   public final ProvisionHolder holder;

   public ProviderAccessor(ProvisionHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object get() {
      return Objects.requireNonNull(this.holder.provider, "Cannot return null from a non-@Nullable @Provides method");
   }
}
