/*
 * Wraps a MediaCache as a MediaRepository. Reads pass straight through. Each put stores the media
 * first and only then deletes the file at its source URI, ignoring whether the delete succeeded.
 */
package app.media.cache;

import java.io.File;

public class CachingMediaRepository implements MediaRepository {
   public final MediaRepository delegate;

   public CachingMediaRepository(MediaCache delegate) {
      this.delegate = delegate;
   }

   @Override
   public Media getMedia(String id) {
      return delegate.getMedia(id);
   }

   @Override
   public Media putMedia(String id, Media media) {
      Media out = delegate.putMedia(id, media);

      // delete the source file of the stored media
      new File(media.getUri()).delete();
      return out;
   }
}
