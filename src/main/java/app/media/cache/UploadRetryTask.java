package app.media.cache;

import app.log.Logger2;
import app.media.iq.MediaIq;

import com.syvario.uc.service.media.exception.MediaException;

import java.util.UUID;

import org.jivesoftware.smack.XMPPException;

import xmpp.reconnect.p0;

/**
 * Uploads media metadata and files, rescheduling itself after a failure.
 */
public final class UploadRetryTask implements Runnable {
   public final MediaManager manager;

   public final Media request;

   public final UploadListener listener;

   public final Media fallbackRequest;

   public final int attempts;

   public UploadRetryTask(MediaManager manager, Media request, UploadListener listener, Media fallbackRequest, int attempts) {
      this.manager = manager;
      this.request = request;
      this.listener = listener;
      this.fallbackRequest = fallbackRequest;
      this.attempts = attempts;
   }

   @Override
   public final void run() {
      MediaManager manager = this.manager;
      final Media request = this.request;
      UploadListener listener = this.listener;
      Media fallbackRequest = this.fallbackRequest;
      int attempts = this.attempts;

      UUID uuid = request.metadata.uuid;

      try {
         String mediaRequestId = manager.randomId();
         MediaIq.MediaRef mediaRef =
               new MediaIq.MediaRef(mediaRequestId, request.metadata.mimeType);

         String thumbnailMediaRequestId = manager.randomId();
         MediaIq.MediaRef thumbnailMediaRef =
               new MediaIq.MediaRef(thumbnailMediaRequestId, request.metadata.thumbnailMimeType);

         // send metadata
         MediaIq mediaMetadata = new MediaIq(
               org.jivesoftware.smack.util.StringUtils.j(manager.connection.i()),
               manager.mediaNamespace(),
               mediaRef,
               thumbnailMediaRef,
               uuid);

         String patientJid = request.metadata.patientJid;
         if (patientJid != null) {
            mediaMetadata.info.patientJid = patientJid;
         }
         // onStart runs whether the metadata request succeeded or threw.
         try {
            q1.a.h.k.a.C(manager.connection, mediaMetadata, p0.b());
         } finally {
            listener.onStart();
         }

         // when metadata succeeds, send thumbnail
         manager.transferFile(thumbnailMediaRequestId, fallbackRequest.uri);

         // when thumbnail succeeds, send full image
         manager.transferFile(mediaRequestId, request.uri);

         // notify observers
         manager.pendingUploads.remove(uuid);
         listener.onSuccess();
      }
      catch (Exception e) {
         Logger2.getInstance().error("ExtensionMediaManager", "There was an error uploading media", e);
         if (e instanceof XMPPException) {
            y1.c.a.x0.s error = ((XMPPException) e).c;
            if (error != null) {
               // A conflict error is treated as success and ends without a retry.
               if ("conflict".equalsIgnoreCase(error.c_3)) {
                  // a conflict counts as a completed upload
                  manager.pendingUploads.remove(uuid);
                  listener.onSuccess();
                  return;
               }
            }
         }

         // Attempts run as 0, 1, 2 when first scheduled with 0: three tries, each retry delayed 10
         // seconds, before onFailure.
         if (attempts >= 2) {
            manager.pendingUploads.remove(uuid);
            listener.onFailure(new MediaException(e.getMessage(), uuid));
         }
         else {
            manager.scheduleUpload(request, fallbackRequest, listener, ++attempts, 10L);
         }
      }
   }
}
