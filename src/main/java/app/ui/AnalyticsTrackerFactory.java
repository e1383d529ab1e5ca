/*
 * Dagger factory that builds a new AnalyticsTracker on each get call, around the FirebaseAnalytics
 * returned by the injected provider.
 */
package app.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsTrackerFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    FirebaseAnalytics analytics = analyticsProvider.get();
    return new AnalyticsTracker(analytics
    );
  }
}
