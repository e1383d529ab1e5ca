/*
 * Opens an input stream on the local file a file URI names; File(URI) rejects other URIs, and the
 * caller must close the stream.
 */
package app.io.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;

public class UriFileOpener {
    public InputStream openStream(URI uri) throws FileNotFoundException {
        File file = new File(uri);
        return new FileInputStream(file);
    }
}
