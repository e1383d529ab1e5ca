/*
 * Binds HelpPresenter through the HelpActivityHolder module and returns the provider's presenter
 * unchanged, after checking that both the module and the presenter are non-null.
 */
package app.about;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterProvider implements Factory {
  public final HelpActivityHolder module;

  public final Provider<HelpPresenter> presenterProvider;

  public HelpPresenterProvider(HelpActivityHolder module,
      Provider<HelpPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    HelpPresenter presenter = presenterProvider.get();
    // The presenter is fetched before this check, so a null module still costs one presenter
    // creation before the NullPointerException.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
    return presenter;
  }
}
