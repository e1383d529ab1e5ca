/*
 * Passes one result on to every callback given at construction. They are kept in a HashSet, so a
 * repeated reference is called once and the call order is not fixed.
 */
package app.callback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CompositeCallback<T> implements Callback<T> {
    public final Set<Callback<T>> callbacks;

    @SafeVarargs
    public CompositeCallback(Callback<T>... callbacks) {
        this.callbacks = new HashSet<>(Arrays.asList(callbacks));
    }

    @Override
    public void onResult(T t) {
        for (Callback<T> callback : callbacks) {
            callback.onResult(t);
        }
    }
}
