/*
 * MediaManager.transferFile uses this consumer. It receives the decrypted input stream of a local
 * file and opens a transfer session under mediaId with the thumbnail flag false. It then copies
 * the stream into that session's output through InputStreamSink.
 */
package app.media.cache;

import app.util2.ViewUtils;
import app.util.CloseErrorLogger;
import app.util.ThrowingConsumer;

import java.io.InputStream;

/**
 * Consumer of an {@link InputStream}.
 */
public final class MediaDownloadConsumer implements ThrowingConsumer {

   public final String mediaId;

   public final MediaManager manager;

   public MediaDownloadConsumer(MediaManager manager, String mediaId) {
      this.manager = manager;
      this.mediaId = mediaId;
   }

   @Override
   public final void accept(Object result) throws Exception {
      InputStream stream = (InputStream) result;
      ViewUtils.closeAfterCall(new UploadCallable(manager, mediaId, false),
            new InputStreamSink(stream),
            CloseErrorLogger.INSTANCE);
   }
}
