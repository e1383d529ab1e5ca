package app.auth.saml;

import java.util.Objects;

import n1.a.c;
import r1.a.a;

/**
 * Returns the provided presenter unchanged; the holder is only null-checked, and a null presenter
 * throws.
 */
public final class SsoPresenterProvider implements c {
   public final SsoLogoutHolder holder;
   public final a<SamlAuthPresenter> presenterProvider;

   public SsoPresenterProvider(SsoLogoutHolder holder, a<SamlAuthPresenter> presenterProvider) {
      this.holder = holder;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get() {
      SsoLogoutHolder logoutHolder = this.holder;
      SamlAuthPresenter presenter = this.presenterProvider.get();
      Objects.requireNonNull(logoutHolder);
      t1.n.c.i.e(presenter, "presenter");
      return presenter;
   }
}
