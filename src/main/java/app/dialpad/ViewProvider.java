/*
 * Provides the DialpadFragment returned by the holder's getDialpadFragment(). If that method
 * returns null, it fails with a NullPointerException carrying a fixed message.
 */
package app.dialpad;

import java.util.Objects;

public final class ViewProvider implements dagger.internal.Factory {
   public final DialpadFragmentHolder module;

   public ViewProvider(DialpadFragmentHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      DialpadFragment fragment = this.module.getDialpadFragment();
      Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
      return fragment;
   }
}
