/*
 * downloadMedia uses this consumer. It receives the encrypting output stream for the cache file
 * and opens a transfer session under mediaId with the thumbnail flag always true. It then copies
 * the session's input into that stream through OutputStreamSink.
 */
package app.media.cache;

import app.util2.ViewUtils;
import app.util.CloseErrorLogger;
import app.util.ThrowingConsumer;

import java.io.OutputStream;

/**
 * Consumer of an {@link OutputStream}.
 */
public final class UploadConsumer implements ThrowingConsumer {

   public final MediaManager manager;

   public final String mediaId;

   public UploadConsumer(MediaManager manager, String mediaId) {
      this.manager = manager;
      this.mediaId = mediaId;
   }

   @Override
   public final void accept(Object result) throws Exception {
      OutputStream stream = (OutputStream) result;
      ViewUtils.closeAfterCall(new UploadCallable(manager, mediaId, true),
            new OutputStreamSink(stream),
            CloseErrorLogger.INSTANCE);
   }
}
