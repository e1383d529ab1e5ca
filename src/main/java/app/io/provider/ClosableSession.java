/*
 * Pairs a Gson instance with a JSON writer so both can be held in try-with-resources; closing the
 * session closes only the writer, not the Gson.
 */
package app.io.provider;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.IOException;

public class ClosableSession implements Closeable {
    public final Gson key;
    public final com.google.gson.stream.JsonWriter resource;

    public ClosableSession(Gson key, com.google.gson.stream.JsonWriter resource) {
        this.key = key;
        this.resource = resource;
    }

    @Override
    public void close() throws IOException {
        this.resource.close();
    }
}
