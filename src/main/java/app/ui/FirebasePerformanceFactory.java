/*
 * Dagger factory that returns FirebasePerformance.getInstance(). The module goes through
 * requireNonNull, so a null module throws NullPointerException, but it is otherwise unused.
 */
package app.ui;

import java.util.Objects;

public final class FirebasePerformanceFactory implements dagger.internal.Factory {
  public final AnalyticsModule module;

  public FirebasePerformanceFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.FirebasePerformance get() {
    Objects.requireNonNull(module);
    com.google.firebase.perf.FirebasePerformance instance = com.google.firebase.perf.FirebasePerformance.getInstance();
    return instance;
  }
}
