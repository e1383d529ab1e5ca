package app.io.provider;

import b.d.c.k;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing the session closes only the resource; the key is left as is.
 */
public class ClosableSession implements Closeable {
    public final k key;
    public final b.d.c.d0.c resource;

    public ClosableSession(k key, b.d.c.d0.c resource) {
        this.key = key;
        this.resource = resource;
    }

    @Override
    public void close() throws IOException {
        // Failures from the resource's close propagate unchanged to the caller.
        this.resource.close();
    }
}
