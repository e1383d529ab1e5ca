/*
 * Provides a static stream copier, plus recursive deletion and unique file creation that report
 * through the injected logger.
 */
package app.util;

import app.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class FileUtils {

  public final Logger2 logger;

  public FileUtils(Logger2 logger) {
    this.logger = logger;
  }

  public static void copyStream(InputStream inputStream, OutputStream outputStream)
      throws IOException {
    // Copies in 8 KB chunks: a 20,000-byte stream takes writes of 8192, 8192 and 3616 bytes.
    // Neither stream is closed or flushed here.
    byte[] buffer = new byte[8192];
    while (true) {
      int read = inputStream.read(buffer);
      if (read == -1) {
        return;
      }
      outputStream.write(buffer, 0, read);
    }
  }

  public boolean deleteRecursively(File file) {
    // A file that does not exist counts as deleted, so the method returns true.
    if (file.exists()) {
      if (file.isDirectory()) {
        String[] list = file.list();
        if (list != null) {
          for (String childName : list) {
            // Children go depth-first; the first failure stops the walk, logs this directory and
            // leaves it undeleted.
            if (!deleteRecursively(new File(file, childName))) {
              logger.debug("IOUtils", "File " + file.getAbsoluteFile() + " could not be deleted.");
              return false;
            }
          }
        }
      }
      boolean delete = file.delete();
      logger.debug("IOUtils",
          "File " + file.getAbsoluteFile() + " was" + (delete ? " " : " not ") + "deleted.");
      return delete;
    }
    return true;
  }

  public File createTempFile(File file) throws IOException {
    // A failure to create the directory is only logged; createNewFile below then decides the
    // outcome.
    if (!file.exists() && !file.mkdirs()) {
      logger.debug("IOUtils", "Unable to create directory");
    }
    File newFile = new File(file, UUID.randomUUID().toString());
    // If a file with the random UUID name already exists, createNewFile returns false and
    // IOException follows.
    if (newFile.createNewFile()) {
      return newFile;
    }
    throw new IOException("Unable to create file");
  }
}
