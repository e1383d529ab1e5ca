/*
 * Builds a path under the app's external cache directory, or under the internal cache directory
 * when getExternalCacheDir() returns null.
 */
package app.media.cache;

import android.content.Context;

import java.io.File;

public class CacheDirectoryResolver {
   public final String resolvePath(Context context, String child) {
      File cacheDir = context.getExternalCacheDir();
      if (cacheDir == null) {
         cacheDir = context.getCacheDir();
      }
      return cacheDir.getAbsolutePath() + "/" + child;
   }
}
