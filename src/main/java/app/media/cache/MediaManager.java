/*
 * Moves chat media over an XMPP connection in both directions. downloadMedia sends a MediaIq and
 * waits for the reply, then copies a transfer session's input into an encrypted cache file and
 * records the message's media state. transferFile streams a decrypted local file out through a
 * transfer session. scheduleUpload queues an UploadRetryTask, which calls back into randomId,
 * mediaNamespace and transferFile and removes finished UUIDs from pendingUploads, a HashSet with
 * no locking here.
 */
package app.media.cache;

import app.alerts.DatabaseHelper;
import app.alerts.Message2;
import app.util2.ViewUtils;
import app.io.provider.UriFileOpener;
import app.log.Logger2;
import app.media.iq.MediaInfo;
import app.media.iq.MediaIq;
import app.prefs.Crypto;
import app.prefs.DecryptingCallable;
import app.prefs.EncryptingCallable;
import app.util.CloseErrorLogger;

import com.syvario.uc.service.media.exception.MediaException;
import com.syvario.uc.service.media.exception.MediaUnavailableException;

import java.io.File;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.XMPPException;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smackx.packet.SyncPacketSend;
import org.jivesoftware.smack.packet.XMPPError;
import xmpp.reconnect.t0;

public class MediaManager {
   public final String cacheDirectory;
   public final ScheduledExecutorService executor;
   public final Crypto fileStore;
   public final DatabaseHelper messageStore;
   /**
    * Keyed by media UUID; UploadRetryTask removes an entry when an upload succeeds, hits a
    * conflict, or fails for the last time.
    */
   public final Set<UUID> pendingUploads;
   public final t0 connection;
   public final UriFileOpener mediaStore;
   private static final ScheduledExecutorService UPLOAD_EXECUTOR = Executors.newScheduledThreadPool(2);

   public MediaManager(String cacheDirectory, Crypto fileStore, DatabaseHelper messageStore,
                       UriFileOpener mediaStore, t0 connection) {
      this.cacheDirectory = cacheDirectory;
      this.fileStore = fileStore;
      // Two threads, shared by every session's manager, serve scheduled upload retries.
      this.executor = UPLOAD_EXECUTOR;
      this.pendingUploads = new HashSet<>();
      this.messageStore = messageStore;
      this.mediaStore = mediaStore;
      this.connection = connection;
   }

   /**
    * Returns a Media for a file in cacheDirectory, or null when the reply lacks info or names
    * another UUID. Any exception is logged and rethrown as MediaException, or as
    * MediaUnavailableException for a thumbnail's item-not-found.
    */
   public final Media downloadMedia(UUID mediaId, boolean thumbnail) throws MediaException {
      try {
         // The same id is reused as the session id handed to UploadConsumer.
         String mediaDownloadRequestId = randomId();
         MediaInfo.Action downloadAction = thumbnail ? MediaInfo.Action.DOWNLOAD_THUMBNAIL : MediaInfo.Action.DOWNLOAD_MEDIA;
         MediaIq request = new MediaIq(mediaNamespace(), mediaDownloadRequestId, mediaId, downloadAction);
         // Blocks for up to Smack's packet reply timeout; a timeout or an error reply surfaces as
         // an XMPPException.
         MediaIq response = (MediaIq) SyncPacketSend.getReply(connection, request, SmackConfiguration.getPacketReplyTimeout());
         MediaInfo info = response.info;
         if (info == null) {
            Logger2.getInstance().warn("ExtensionMediaManager", "The response doesn't contain a media extension.");
            return null;
         }

         UUID responseUuid = info.uuid;
         // A mismatched UUID returns null without touching the message state.
         if (!mediaId.equals(responseUuid)) {
            Logger2.getInstance().warn("ExtensionMediaManager", "Requested " + mediaId + ", but got back " + responseUuid);
            return null;
         }

         // For example, thumbnail=true gives "<uuid>_thumbnail" and thumbnail=false gives just
         // "<uuid>".
         String fileName = mediaId.toString() + (thumbnail ? "_thumbnail" : "");
         File file = new File(cacheDirectory, fileName);

         // download the media into the file
         ViewUtils.closeAfterCall(new EncryptingCallable<>(fileStore, new OpenOutputCallable(this, file)),
               new UploadConsumer(this, mediaDownloadRequestId),
               CloseErrorLogger.INSTANCE);

         // This line is reached only if closeAfterCall returned without throwing; a throw skips it
         // and goes to the catch.
         updateMediaState(mediaId, Message2.MediaRequestState.AVAILABLE);
         MediaMetadata metadata = new MediaMetadata(info.createdAt,
               info.mime, info.patientJid, info.thumbnailMime, mediaId);

         URI uri = file.toURI();
         return new Media(uri, metadata);
      }
      catch (Exception e) {
         Logger2.getInstance().error("ExtensionMediaManager", "There was an error initiating download session for " + mediaId, e);
         // Only thumbnail failures change the stored state; full-media failures just throw
         // MediaException.
         if (thumbnail) {
            if (e instanceof XMPPException) {
               XMPPError error = ((XMPPException) e).getXMPPError();
               // A null error, as on a reply timeout, falls through to RETRY.
               if (error != null) {
                  if ("item-not-found".equalsIgnoreCase(error.getCondition())) {
                     // item-not-found marks the media as unavailable
                     updateMediaState(mediaId, Message2.MediaRequestState.UNAVAILABLE);
                     throw new MediaUnavailableException(e.getMessage(), mediaId);
                  }
               }
            }
            updateMediaState(mediaId, Message2.MediaRequestState.RETRY);
         }
         throw new MediaException(e.getMessage(), mediaId);
      }
   }

   /**
    * For example, a user "user@host/res" gives "media.host".
    */
   public String mediaNamespace() {
      return "media." + org.jivesoftware.smack.util.StringUtils.parseServer(connection.getUser());
   }

   public final String randomId() {
      return UUID.randomUUID().toString();
   }

   /**
    * The delay is in seconds, and attempts counts the failed runs so far.
    */
   public final void scheduleUpload(Media request, Media fallbackRequest, UploadListener listener, int attempts, long delay) {
      UploadRetryTask task = new UploadRetryTask(this, request, listener, fallbackRequest, attempts);
      executor.schedule(task, delay, TimeUnit.SECONDS);
   }

   public final void transferFile(String requestId, URI uri) {
      try {
         // The local file is opened through mediaStore and decrypted with fileStore, then uploaded
         // under requestId.
         ViewUtils.closeAfterCall(new DecryptingCallable<>(fileStore, new OpenInputCallable(this, uri)),
               new MediaDownloadConsumer(this, requestId),
               CloseErrorLogger.INSTANCE);
      }
      catch (Throwable thrown) {
         // Rethrows the throwable unchanged, so a checked XMPPException reaches UploadRetryTask's
         // catch without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Does nothing if no message matches the UUID or the state is already set, which skips a
    * redundant database write.
    */
   public final void updateMediaState(UUID uuid, Message2.MediaRequestState state) {
      Message2 message = Message2.findMessage(messageStore, uuid);
      if (message != null && message.getMediaRequestState() != state) {
         message.setMediaRequestState(state);
         messageStore.updateSafe(message);
      }
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure the cast is unchecked, so the original throwable is thrown as is. The
      // return type lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
