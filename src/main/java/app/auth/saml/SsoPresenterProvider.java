/*
 * Dagger factory that returns the SamlAuthPresenter from its provider unchanged, after checking
 * that both the holder and the presenter are non-null.
 */
package app.auth.saml;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;


public final class SsoPresenterProvider implements Factory {
   public final SsoLogoutHolder holder;
   public final Provider<SamlAuthPresenter> presenterProvider;

   public SsoPresenterProvider(SsoLogoutHolder holder, Provider<SamlAuthPresenter> presenterProvider) {
      this.holder = holder;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get() {
      SsoLogoutHolder logoutHolder = this.holder;
      SamlAuthPresenter presenter = this.presenterProvider.get();
      Objects.requireNonNull(logoutHolder);
      // A null presenter throws here, and the message names the parameter presenter.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
      return presenter;
   }
}
