package app.io.provider;

import b.d.c.k;

/**
 * Keeps the k given at construction; the field is final.
 */
public class KeyWrapper {
    public final k value;

    public KeyWrapper(k value) {
        this.value = value;
    }
}
