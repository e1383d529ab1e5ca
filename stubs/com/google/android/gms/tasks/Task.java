package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services' Task (not on Maven Central): the result of an asynchronous
 * operation. Only what the app calls: the outcome and completion listeners.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; null unless the task succeeded. */
    public abstract TResult getResult();

    /** The failure; null unless the task failed. */
    public abstract Exception getException();

    /** Calls the listener on the executor once the task is complete (at once if it already is). */
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
