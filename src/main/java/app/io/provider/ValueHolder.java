/*
 * Holds one injected Gson instance in an immutable public field.
 */
package app.io.provider;

import com.google.gson.Gson;

public class ValueHolder {
    public final Gson value;

    public ValueHolder(Gson value) {
        this.value = value;
    }
}
