/*
 * Hands out the DialpadPresenter2 taken from its provider, after checking that both the
 * DialpadFragmentHolder module and the presenter are non-null.
 */
package app.dialpad;

import java.util.Objects;

public final class PresenterProvider implements dagger.internal.Factory {
   public final DialpadFragmentHolder module;
   public final javax.inject.Provider<DialpadPresenter2> presenterSource;

   public PresenterProvider(DialpadFragmentHolder module, javax.inject.Provider<DialpadPresenter2> presenterSource) {
      this.module = module;
      this.presenterSource = presenterSource;
   }

   @Override
   public Object get() {
      DialpadFragmentHolder holder = this.module;
      DialpadPresenter2 presenter = this.presenterSource.get();
      // The holder is only null-checked and is not otherwise used. A null presenter fails through
      // the Kotlin parameter check, which reports the name presenter.
      Objects.requireNonNull(holder);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
      return presenter;
   }
}
