package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (not on Maven Central): told when a Task
 * completes, successfully or not.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
