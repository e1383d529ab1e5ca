package app.about;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class SettingsPresenterProvider implements c {
  public final AboutActivityHolder module;

  public final a<AboutPresenterImpl> presenterProvider;

  public SettingsPresenterProvider(AboutActivityHolder module,
      a<AboutPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    AboutPresenterImpl presenter = presenterProvider.get();
    Objects.requireNonNull(module);
    // Rejects a null presenter and passes the provided instance through unchanged.
    t1.n.c.i.e(presenter, "presenter");
    return presenter;
  }
}
