/*
 * Android message asking for one media item or its thumbnail. The request id, the media UUID as
 * text and the thumbnail flag travel in the data bundle, and the reply messenger travels in
 * replyTo. The constructor that takes a Message rewraps a received one.
 */
package app.media.message;

import android.os.Message;
import android.os.Messenger;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

import java.util.UUID;

public class MediaGetRequest extends MessageWrapper {
	@Override
	public int getMessageType() {
		return R.id.message_chat_media_get;
	}

	public MediaGetRequest(Messenger replyTo, String id, UUID mediaId, boolean thumbnail) {
		message.replyTo = replyTo;
		message.getData().putString("id", id);
		// mediaId must be non-null; only its string form is stored.
		message.getData().putString("mediaId", mediaId.toString());
		message.getData().putBoolean("thumbnail", thumbnail);
	}
	public MediaGetRequest(Message message) {
		super(message);
	}
}
