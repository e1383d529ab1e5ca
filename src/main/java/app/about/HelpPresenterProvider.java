package app.about;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class HelpPresenterProvider implements c {
  public final HelpActivityHolder module;

  public final a<HelpPresenter> presenterProvider;

  public HelpPresenterProvider(HelpActivityHolder module,
      a<HelpPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    HelpPresenter presenter = presenterProvider.get();
    Objects.requireNonNull(module);
    // Rejects a null presenter and passes the provided instance through unchanged.
    t1.n.c.i.e(presenter, "presenter");
    return presenter;
  }
}
