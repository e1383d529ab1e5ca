/*
 * Supplies downloadMedia's output stream as a new FileOutputStream on the file. It truncates an
 * existing file and throws FileNotFoundException when the file cannot be created.
 */
package app.media.cache;

import app.util.ThrowingSupplier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Opens an {@code OutputStream}.
 */
public final class OpenOutputCallable implements ThrowingSupplier {

   public final MediaManager manager;

   public final File file;

   public OpenOutputCallable(MediaManager manager, File file) {
      this.manager = manager;
      this.file = file;
   }

   @Override
   public final Object call() throws FileNotFoundException {
      return new FileOutputStream(file);
   }
}
