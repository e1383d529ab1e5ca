/*
 * Answers a media request by sending a MediaGetResponse through a messenger wrapper, carrying
 * either the fetched media or the error.
 */
package app.media.callback;

import app.handlers.MessengerWrapper;
import app.media.cache.Media;
import app.media.message.MediaGetResponse;

import com.syvario.uc.service.media.exception.MediaException;

public class MediaCallbackReply implements MediaCallback {
	public MediaCallbackReply(MediaCallbackFactory factory, MessengerWrapper replyTo, String id) {
		this.replyTo = replyTo;
		// The same request id goes into both success and error responses, so the requester can
		// pair any reply with its request.
		this.requestId = id;
	}

	public final MessengerWrapper replyTo;
	public final String requestId;

	@Override
	public void onError(MediaException error) {
		replyTo.send(new MediaGetResponse(requestId,error));
	}

	@Override
	public void onSuccess(Media file) {
		replyTo.send(new MediaGetResponse(requestId,file));
	}
}
