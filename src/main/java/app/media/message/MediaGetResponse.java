/*
 * Reply to a media get request. It carries the request id plus either the media under "media" or a
 * throwable under "exception"; each constructor sets only one of the two. Both values travel
 * through the bundle as Serializable objects.
 */
package app.media.message;

import android.os.Message;

import app.handlers.MessageWrapper;
import app.media.cache.Media;

import com.syvario.uc.R;

public class MediaGetResponse extends MessageWrapper {
	@Override
	public int getMessageType() {
		return R.id.message_chat_media_get_response;
	}
	public MediaGetResponse(Message message) {
		super(message);
	}
	public MediaGetResponse(String id, Media media) {
		message.getData().putString("id", id);
		message.getData().putSerializable("media", media);
	}
	public MediaGetResponse(String id, Throwable t) {
		message.getData().putString("id", id);
		message.getData().putSerializable("exception", t);
	}
}
