/*
 * Runnable that downloads one media item, or its thumbnail, from the host's store and reports the
 * result to a callback. Each store call holds the store's monitor, so tasks that share a host
 * never download at the same time. A MediaException is logged and passed to onError; otherwise
 * onSuccess receives the downloaded media.
 */
package app.media.callbacks;

import app.log.Logger2;
import app.media.cache.Media;
import app.media.callback.MediaCallback;

import com.syvario.uc.service.media.exception.MediaException;

import java.util.UUID;

public final class MediaDownloadTask implements Runnable
{

	@Override
	public final void run() {

		MediaDownloadHost service = this.service;
		boolean thumbnail = this.thumbnail;
		UUID mediaId = this.mediaId;
		MediaCallback callback = this.callback;

		Media media = null;
		{
			try {

				// The two branches differ only in the boolean passed to downloadMedia, which
				// selects a thumbnail or the full media.
				if(thumbnail) {
					synchronized(service.store) {
						media = service.store.downloadMedia(mediaId, true);
					}
				} else {
					synchronized(service.store) {
						media = service.store.downloadMedia(mediaId, false);
					}
				}

				// onSuccess runs after the lock is released, so work done by the callback, such as
				// caching, does not hold up other downloads on the same store.
				callback.onSuccess(media);
			} catch (MediaException e) {
				Logger2.getInstance().error("MediaDownloadServiceImp", "Error processing Get Media Message", e);
				callback.onError(e);
			}
		}
	}
	public MediaDownloadTask(MediaDownloadHost service, boolean thumbnail, UUID mediaId, MediaCallback callback) {
		this.service = service;
		this.thumbnail = thumbnail;
		this.mediaId = mediaId;
		this.callback = callback;
	}
	public final MediaDownloadHost service;
	public final boolean thumbnail;
	public final UUID mediaId;
	public final MediaCallback callback;
}
