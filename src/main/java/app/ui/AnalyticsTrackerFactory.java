package app.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wraps a FirebaseAnalytics instance; each get() builds a new tracker.
 */
public final class AnalyticsTrackerFactory implements n1.a.c {
  public final r1.a.a<FirebaseAnalytics> analyticsProvider;

  public AnalyticsTrackerFactory(r1.a.a<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    FirebaseAnalytics analytics = analyticsProvider.get();
    return new AnalyticsTracker(analytics
    );
  }
}
