/*
 * Handles only R.id.message_chat_media_get and ignores other message types. Concurrent requests
 * for the same (mediaId, thumbnail) pair are coalesced into one pending-callback list under the
 * registry's lock. Only the first request for a key goes on. It either answers from env.cache or
 * submits a MediaDownloadTask to the host executor. The callback chain for that task is
 * CachingMediaCallback, then the forwarder.
 */
package app.media.cache;

import android.os.Message;

import app.handlers.MessageHandler;
import app.handlers.MessageWrapper;
import app.handlers.MessengerWrapper;
import app.media.callback.MediaCallback;
import app.media.callback.MediaCallbackFactory;
import app.media.callback.MediaCallbackReply;
import app.media.callbacks.CachingMediaCallback;
import app.media.callbacks.DownloadEnv;
import app.media.callbacks.MediaCallbackForwarder;
import app.media.callbacks.MediaCallbackRegistry;
import app.media.callbacks.MediaDownloadHost;
import app.media.callbacks.MediaDownloadTask;
import app.media.callbacks.MediaKey;
import app.media.message.MediaGetRequest;

import com.syvario.uc.R;

import java.util.List;
import java.util.UUID;

/**
 * Consumes chat messages pertaining to media.
 */
public class MediaMessageHandler implements MessageHandler {
   public final MediaCallbackFactory controller;

   public MediaMessageHandler(MediaCallbackFactory controller) {
      this.controller = controller;
   }

   @Override
   public void handleMessage(Message message) {
      switch (message.what) {
         case R.id.message_chat_media_get:
            MessageWrapper request = new MediaGetRequest(message);
            MediaCallbackFactory factory = controller;
            MessengerWrapper replyTo = new MessengerWrapper(message.replyTo);
            // The caller's request id goes into MediaCallbackReply, which tags the reply sent to
            // the replyTo messenger.
            String requestId = message.getData().getString("id");
            // UUID.fromString throws IllegalArgumentException on a malformed id and
            // NullPointerException when the key is absent.
            UUID mediaId = UUID.fromString(request.message.getData().getString("mediaId"));
            boolean thumbnail = request.message.getData().getBoolean("thumbnail");
            MediaCallbackRegistry registry = factory.requestHandler;
            MediaCallbackReply callback = new MediaCallbackReply(factory, replyTo, requestId);
            MediaKey key = new MediaKey(mediaId, thumbnail);
            // The check-and-insert must happen under one lock on the map, so that only one request
            // per key starts work and later ones just append.
            synchronized (registry.getPendingCallbacks()) {
               // a request for this media is already running; wait for its result
               List<MediaCallback> pending = registry.getPendingCallbacks().get(key);
               if (pending != null) {
                  pending.add(callback);
                  return;
               }
               // The first request registers a new list holding its own callback; the forwarder
               // below is built with the same registry and key.
               registry.getPendingCallbacks().put(key, kotlin.collections.CollectionsKt.mutableListOf(new MediaCallback[]{callback}));
            }
            DownloadEnv env = registry.getService();
            MediaCallbackForwarder forwarder = new MediaCallbackForwarder(registry, key);
            String cacheKey;
            // Cache keys look like "<uuid>-thumbnail" or "<uuid>", which differ from
            // MediaManager's "_thumbnail" file names.
            if (thumbnail) {
               cacheKey = mediaId + "-thumbnail";
            } else {
               cacheKey = mediaId.toString();
            }
            MediaRepository repository = env.cache;
            // With no cache configured, every first request goes to the download path.
            if (repository != null) {
               Media cached = repository.getMedia(cacheKey);
               if (cached != null) {
                  // A cache hit answers through the forwarder without downloading.
                  forwarder.onSuccess(cached);
                  return;
               }
            }
            MediaDownloadHost host = env.service;
            CachingMediaCallback cachingCallback = new CachingMediaCallback(env, cacheKey, forwarder);
            MediaDownloadTask task = new MediaDownloadTask(host, thumbnail, mediaId, cachingCallback);
            // The download runs on the host's executor, not on the handler's thread.
            host.executor.submit(task);
            break;
         default:
            break;
      }
   }
}
