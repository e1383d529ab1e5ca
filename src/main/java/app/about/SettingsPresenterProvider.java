/*
 * Binds AboutPresenterImpl through the AboutActivityHolder module and returns the provider's
 * presenter unchanged, after checking that both the module and the presenter are non-null.
 */
package app.about;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenterProvider implements Factory {
  public final AboutActivityHolder module;

  public final Provider<AboutPresenterImpl> presenterProvider;

  public SettingsPresenterProvider(AboutActivityHolder module,
      Provider<AboutPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    AboutPresenterImpl presenter = presenterProvider.get();
    // The presenter is fetched first, so a null module still costs one presenter creation before
    // the NullPointerException.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
    return presenter;
  }
}
