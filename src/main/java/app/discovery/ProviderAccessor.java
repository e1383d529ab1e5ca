package app.discovery;

import java.util.Objects;

/**
 * Returns the holder's provider. It throws NullPointerException if that provider is null.
 */
public final class ProviderAccessor implements n1.a.c {
   public final ProvisionHolder holder;

   public ProviderAccessor(ProvisionHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object get() {
      return Objects.requireNonNull(this.holder.provider, "Cannot return null from a non-@Nullable @Provides method");
   }
}
