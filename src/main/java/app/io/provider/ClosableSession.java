package app.io.provider;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing the session closes only the resource; the key is left as is.
 */
public class ClosableSession implements Closeable {
    public final Gson key;
    public final JsonWriter resource;

    public ClosableSession(Gson key, JsonWriter resource) {
        this.key = key;
        this.resource = resource;
    }

    @Override
    public void close() throws IOException {
        // Failures from the resource's close propagate unchanged to the caller.
        this.resource.close();
    }
}
