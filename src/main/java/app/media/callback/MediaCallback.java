/*
 * Receives the outcome of a media fetch, which is either a MediaException or the resulting media.
 */
package app.media.callback;

import app.media.cache.Media;

import com.syvario.uc.service.media.exception.MediaException;

public interface MediaCallback {

	public void onError(MediaException error);
	public void onSuccess(Media file);

}
