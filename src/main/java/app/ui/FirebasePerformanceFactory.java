package app.ui;

import java.util.Objects;

/**
 * The module is only null-checked; the result comes from a static accessor.
 */
public final class FirebasePerformanceFactory implements dagger.internal.Factory {
  public final AnalyticsModule module;

  public FirebasePerformanceFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public b.d.b.r.c get() {
    Objects.requireNonNull(module);
    b.d.b.r.c instance = b.d.b.r.c.a();
    return instance;
  }
}
