/*
 * Dagger factory that supplies FirebaseAnalytics by calling FirebaseAnalytics.getInstance with the
 * injected Context. The module is only null-checked and is otherwise unused. getInstance returns
 * the shared Firebase instance, so repeated get calls give the same object.
 */
package app.ui;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class FirebaseAnalyticsFactory implements dagger.internal.Factory {
  public final AnalyticsModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(AnalyticsModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    AnalyticsModule module = this.module;
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    return instance;
  }
}
