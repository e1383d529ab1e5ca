/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), a Google service that is
 * not served from Maven Central and whose backend can't be reached here. Only the members the app
 * calls. Events, the user id and user properties are kept in memory (and written to the log) while
 * collection is enabled; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  private final List<String> loggedEvents = new ArrayList<>();
  private final Map<String, String> userProperties = new HashMap<>();
  private boolean collectionEnabled = true;
  private String userId;
  private String currentScreen;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public synchronized void logEvent(String name, Bundle params) {
    if (!collectionEnabled) {
      return;
    }
    loggedEvents.add(name);
    Log.d(TAG, "event " + name + (params == null ? "" : " " + params));
  }

  public synchronized void setUserId(String id) {
    if (collectionEnabled) {
      userId = id;
    }
  }

  public synchronized void setUserProperty(String name, String value) {
    if (collectionEnabled) {
      userProperties.put(name, value);
    }
  }

  public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    if (collectionEnabled) {
      currentScreen = screenName;
    }
  }

  /** What reached the stand-in, for tests: event names in order. */
  public synchronized List<String> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
  }

  public synchronized String getUserId() {
    return userId;
  }

  public synchronized String getUserProperty(String name) {
    return userProperties.get(name);
  }

  public synchronized String getCurrentScreen() {
    return currentScreen;
  }
}
