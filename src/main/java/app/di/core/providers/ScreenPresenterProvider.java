package app.di.core.providers;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class ScreenPresenterProvider implements c {
  public final MyGroupsViewRef module;

  public final a<MyGroupsPresenter> presenterProvider;

  public ScreenPresenterProvider(MyGroupsViewRef module,
      a<MyGroupsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    MyGroupsPresenter presenter = presenterProvider.get();
    Objects.requireNonNull(module);
    // Rejects a null presenter. The same instance the provider gave is passed through.
    t1.n.c.i.e(presenter, "presenter");
    return presenter;
  }
}
