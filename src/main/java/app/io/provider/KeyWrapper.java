/*
 * Holds one Gson instance in an immutable public field.
 */
package app.io.provider;

import com.google.gson.Gson;

public class KeyWrapper {
    public final Gson value;

    public KeyWrapper(Gson value) {
        this.value = value;
    }
}
