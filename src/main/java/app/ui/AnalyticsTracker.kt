/*
 * Each method makes exactly one call on the FirebaseAnalytics instance it wraps; setCurrentScreen
 * passes no screen class override.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands events, screens and user data on to Firebase Analytics.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) {

    fun logEvent(name: String, params: Map<String, String>?) {
        // Null params stay null; otherwise every entry becomes a string value in a new Bundle.
        val bundle = params?.let {
            Bundle().apply { it.forEach { (key, value) -> putString(key, value) } }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun setCurrentScreen(activity: Activity, screenName: String) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
