/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) Util: deletes a directory's contents.
 */
package b.e.a;

import java.io.File;
import java.io.IOException;

public final class j {
  private j() {
  }

  /** deleteContents: removes everything under dir, leaving dir itself. */
  public static void b(File dir) throws IOException {
    File[] files = dir.listFiles();
    if (files == null) {
      throw new IOException("not a readable directory: " + dir);
    }
    for (File file : files) {
      if (file.isDirectory()) {
        b(file);
      }
      if (!file.delete()) {
        throw new IOException("failed to delete file: " + file);
      }
    }
  }
}
