package app.ui

/**
 * Dagger module for Firebase Analytics and Performance; the factories that provide them
 * ([FirebaseAnalyticsFactory], [FirebasePerformanceFactory]) take it as their module.
 */
class AnalyticsModule
