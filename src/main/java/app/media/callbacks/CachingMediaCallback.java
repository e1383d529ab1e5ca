/*
 * Wraps another media callback so that a successful download is first stored in the cache and then
 * passed on; errors are forwarded untouched.
 */
package app.media.callbacks;

import app.media.cache.Media;
import app.media.cache.MediaRepository;
import app.media.callback.MediaCallback;

import com.syvario.uc.service.media.exception.MediaException;

import java.io.File;

public class CachingMediaCallback implements MediaCallback {
	public final MediaCallback next;
	public final DownloadEnv deps;
	public final String mediaId;

	public CachingMediaCallback(DownloadEnv deps, String mediaId, MediaCallback next) {
		this.deps= deps;
		this.mediaId=mediaId;
		this.next = next;
	}


	@Override
	public void onError(MediaException error) {
		next.onError(error);
	}
	@Override
	public void onSuccess(Media file) {
		MediaRepository cache = deps.cache;
		// Without a cache, the original media object and its downloaded file are forwarded as they
		// are.
		if (cache != null) {
			cache.putMedia(mediaId, file);
			// the cache keeps its own copy, so the downloaded file is removed
			new File(file.getUri()).delete();
			// The media is fetched again from the cache because the object passed in still points
			// at the file that was just deleted.
			file = cache.getMedia(mediaId);

		}
		next.onSuccess(file);
	}


}
