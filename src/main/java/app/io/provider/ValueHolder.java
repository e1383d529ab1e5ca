package app.io.provider;

import b.d.c.k;

/**
 * Keeps the k given at construction; the reference never changes afterward.
 */
public class ValueHolder {
    public final k value;

    public ValueHolder(k value) {
        this.value = value;
    }
}
