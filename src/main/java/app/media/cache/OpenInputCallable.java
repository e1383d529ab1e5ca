/*
 * Supplies transferFile's input stream by asking the manager's mediaStore to open the URI, and may
 * throw FileNotFoundException.
 */
package app.media.cache;

import app.util.ThrowingSupplier;

import java.io.FileNotFoundException;
import java.net.URI;

/**
 * Opens an input source.
 */
public final class OpenInputCallable implements ThrowingSupplier {

   public final MediaManager manager;

   public final URI uri;

   public OpenInputCallable(MediaManager manager, URI uri) {
      this.manager = manager;
      this.uri = uri;
   }

   @Override
   public final Object call() throws FileNotFoundException {
      return manager.mediaStore.openStream(uri);
   }
}
