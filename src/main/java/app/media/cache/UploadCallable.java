/*
 * Opens a transfer session through the transfer manager for the manager's connection, under
 * mediaNamespace(), with path as the request id and the given thumbnail flag. It sets two fixed
 * numeric fields before returning the session.
 */
package app.media.cache;

import app.util.ThrowingSupplier;

import org.jivesoftware.smack.XMPPException;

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
      y1.c.b.i.b.e transfers = y1.c.b.i.b.e.b(manager.connection);
      transfers.h = 65535;
      y1.c.b.i.b.g session = transfers.a(manager.mediaNamespace(), path, thumbnail);
      session.d.i = 30000;
      return session;
   }
}
