/*
 * Base for member-search request messages. The build constructor stores the reply Messenger,
 * request id and term; the wrap constructor keeps a received message; the getters read id and term
 * from its bundle.
 */
package app.roster.message;

import android.os.Message;
import android.os.Messenger;

import app.handlers.MessageWrapper;

public abstract class MembersMessage extends MessageWrapper {
	
	public MembersMessage(Messenger replyTo, String id, String term) {
		super();
		// Tells the receiving side which Messenger to answer through.
		message.replyTo = replyTo;
		message.getData().putString("id", id);
		message.getData().putString("term", term);
	}
	
	public MembersMessage(Message message) {
		super(message);
	}
	
	public final String getId() {
		return message.getData().getString("id");
	}
	
	public final String getTerm() {
		return message.getData().getString("term");
	}
}
