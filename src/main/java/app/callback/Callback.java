/*
 * Receives results of type T, with an optional no-op finishing hook.
 */
package app.callback;

public interface Callback<T> {
    void onResult(T t);

    default void onFinished() {
    }
}
