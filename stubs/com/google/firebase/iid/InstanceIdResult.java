package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (a Google service, not on Maven Central): the instance
 * id and the push token that belongs to it.
 */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
