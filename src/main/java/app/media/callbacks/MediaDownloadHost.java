/*
 * Pairs the media store with an executor; MediaDownloadTask synchronizes on this store, so
 * downloads going through one host run one at a time.
 */
package app.media.callbacks;

import app.media.cache.MediaManager;

import java.util.concurrent.ExecutorService;

public class MediaDownloadHost {
	public MediaDownloadHost(MediaManager store, ExecutorService executor) {
		this.store = store;
		this.executor = executor;
	}
	public final MediaManager store;
	public final ExecutorService executor;
}
