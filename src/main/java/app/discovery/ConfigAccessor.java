/*
 * Dagger factory exposing ProvisionHolder.config; a null config makes get() throw
 * NullPointerException instead of returning null.
 */
package app.discovery;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigAccessor implements Factory {
   public final ProvisionHolder holder;

   public ConfigAccessor(ProvisionHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object get() {
      return Objects.requireNonNull(this.holder.config, "Cannot return null from a non-@Nullable @Provides method");
   }
}
