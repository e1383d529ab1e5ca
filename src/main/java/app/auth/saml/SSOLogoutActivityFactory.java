/*
 * Dagger factory that returns the SSOLogoutActivity stored in the given holder, reading the
 * holder's field again on each get call.
 */
package app.auth.saml;

import dagger.internal.Factory;

import com.syvario.uc.ui.sso.SSOLogoutActivity;

import java.util.Objects;


public final class SSOLogoutActivityFactory implements Factory {
   public final SsoLogoutHolder holder;

   public SSOLogoutActivityFactory(SsoLogoutHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object get() {
      SSOLogoutActivity activity = this.holder.activity;
      // A null field throws NullPointerException here, so a missing activity never reaches an
      // injection target.
      Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
      return activity;
   }
}
