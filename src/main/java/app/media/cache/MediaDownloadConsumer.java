package app.media.cache;

import app.device.util.ViewUtils;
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
      ViewUtils.use(new UploadCallable(manager, mediaId, false),
            new InputStreamSink(stream),
            CloseErrorLogger.INSTANCE);
   }
}
