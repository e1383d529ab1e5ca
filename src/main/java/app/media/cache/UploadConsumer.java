package app.media.cache;

import app.device.util.ViewUtils;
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
      ViewUtils.use(new UploadCallable(manager, mediaId, true),
            new OutputStreamSink(stream),
            CloseErrorLogger.INSTANCE);
   }
}
