/*
 * Runs on the manager's executor. It sends a metadata IQ carrying fresh request ids for the full
 * file and the thumbnail, then calls onStart whether or not the send succeeded. Next it transfers
 * the thumbnail from fallbackRequest's URI, then the full file from request's URI. Success or a
 * "conflict" error removes the UUID from pendingUploads and calls onSuccess. Any other failure
 * reschedules a new task after 10 seconds, until attempts reaches 2.
 */
package app.media.cache;

import app.log.Logger2;
import app.media.iq.MediaIq;

import com.syvario.uc.service.media.exception.MediaException;

import java.util.UUID;

import org.jivesoftware.smack.XMPPException;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smackx.packet.SyncPacketSend;
import org.jivesoftware.smack.packet.XMPPError;

/**
 * Uploads media metadata and files, rescheduling itself after a failure.
 */
public final class UploadRetryTask implements Runnable {
   public final MediaManager manager;

   public final Media request;

   public final UploadListener listener;

   public final Media fallbackRequest;

   /**
    * The number of earlier failed runs, passed along to each rescheduled task.
    */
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

      // This UUID is both the media id in the IQ and the key in pendingUploads.
      UUID uuid = request.getMetadata().getUuid();

      try {
         String mediaRequestId = manager.randomId();
         MediaIq.MediaRef mediaRef =
               new MediaIq.MediaRef(mediaRequestId, request.getMetadata().getMimeType());

         // A separate id gives the thumbnail its own transfer session, paired with the thumbnail
         // mime type.
         String thumbnailMediaRequestId = manager.randomId();
         MediaIq.MediaRef thumbnailMediaRef =
               new MediaIq.MediaRef(thumbnailMediaRequestId, request.getMetadata().getThumbnailMimeType());

         // send metadata
         MediaIq mediaMetadata = new MediaIq(
               org.jivesoftware.smack.util.StringUtils.parseBareAddress(manager.connection.getUser()),
               manager.mediaNamespace(),
               mediaRef,
               thumbnailMediaRef,
               uuid);

         String patientJid = request.getMetadata().getPatientJid();
         // The patient JID is added only when the metadata carries one.
         if (patientJid != null) {
            mediaMetadata.info.patientJid = patientJid;
         }
         // Because onStart runs in finally, the listener hears it once per attempt, even when the
         // send throws.
         try {
            SyncPacketSend.getReply(manager.connection, mediaMetadata, SmackConfiguration.getPacketReplyTimeout());
         } finally {
            listener.onStart();
         }

         // when metadata succeeds, send thumbnail
         manager.transferFile(thumbnailMediaRequestId, fallbackRequest.getUri());

         // when thumbnail succeeds, send full image
         manager.transferFile(mediaRequestId, request.getUri());

         // notify observers
         manager.pendingUploads.remove(uuid);
         // Reached only after both transfers have returned without throwing.
         listener.onSuccess();
      }
      catch (Exception e) {
         Logger2.getInstance().error("ExtensionMediaManager", "There was an error uploading media", e);
         if (e instanceof XMPPException) {
            XMPPError error = ((XMPPException) e).getXMPPError();
            // A null error condition skips the conflict check and goes to the retry logic below.
            if (error != null) {
               if ("conflict".equalsIgnoreCase(error.getCondition())) {
                  // a conflict counts as a completed upload
                  manager.pendingUploads.remove(uuid);
                  listener.onSuccess();
                  return;
               }
            }
         }

         // A task started with attempts 0 runs three times: it fails at 0, then 1, then 2, and
         // onFailure fires on the third failure.
         if (attempts >= 2) {
            manager.pendingUploads.remove(uuid);
            listener.onFailure(new MediaException(e.getMessage(), uuid));
         }
         else {
            // The incremented count goes to the new task. The retry draws new request ids, since
            // they are generated inside run().
            manager.scheduleUpload(request, fallbackRequest, listener, ++attempts, 10L);
         }
      }
   }
}
