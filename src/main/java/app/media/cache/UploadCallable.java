package app.media.cache;

import app.util.ThrowingSupplier;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamManager;
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamSession;

/**
 * Opens a file transfer session for a request id.
 */
public final class UploadCallable implements ThrowingSupplier {
   public final MediaManager manager;
   public final String path;
   public final boolean thumbnail;

   public UploadCallable(MediaManager manager, String path, boolean thumbnail) {
      this.manager = manager;
      this.path = path;
      this.thumbnail = thumbnail;
   }

   @Override
   public final Object call() throws XMPPException {
      InBandBytestreamManager transfers = InBandBytestreamManager.getByteStreamManager(manager.connection);
      transfers.setDefaultBlockSize(65535);
      // The session id is the request id that the media IQ named for the file or its thumbnail.
      InBandBytestreamSession session = transfers.establishSession(manager.mediaNamespace(), path);
      session.setReadTimeout(30000);
      return session;
   }
}
