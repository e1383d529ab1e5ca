/*
 * Bundles the download host with the media cache used by CachingMediaCallback, which skips caching
 * when the cache is null.
 */
package app.media.callbacks;

import app.media.cache.CachingMediaRepository;
import app.media.cache.MediaRepository;

public class DownloadEnv {
	public final MediaDownloadHost service;
	public final MediaRepository cache;
	public DownloadEnv(MediaDownloadHost service, CachingMediaRepository cache) {
		this.service = service;
		this.cache = cache;
	}
}
