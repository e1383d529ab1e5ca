/*
 * Supplies the LogoutDialogFragment returned by the holder's getLogoutDialogFragment() for
 * injection. The holder is asked again on each get(), and a null fragment raises a
 * NullPointerException with a fixed message instead of being returned.
 */
package app.logout.v0;

import dagger.internal.Factory;

import com.syvario.uc.ui.presence.logoutDialog.LogoutDialogFragment;

import java.util.Objects;

public final class LogoutDialogFragmentProvider implements Factory {
   public final LogoutDialogHolder module;

   public LogoutDialogFragmentProvider(LogoutDialogHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      LogoutDialogFragment fragment = this.module.getLogoutDialogFragment();
      Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
      return fragment;
   }
}
