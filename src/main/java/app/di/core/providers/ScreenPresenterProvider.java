/*
 * Binds MyGroupsPresenter through the MyGroupsViewRef module and returns the provider's presenter
 * unchanged, after checking that both the module and the presenter are non-null.
 */
package app.di.core.providers;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterProvider implements Factory {
  public final MyGroupsViewRef module;

  public final Provider<MyGroupsPresenter> presenterProvider;

  public ScreenPresenterProvider(MyGroupsViewRef module,
      Provider<MyGroupsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    MyGroupsPresenter presenter = presenterProvider.get();
    // The presenter is fetched first, so a null module still costs one presenter creation before
    // the NullPointerException.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
    return presenter;
  }
}
