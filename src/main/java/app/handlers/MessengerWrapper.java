/*
 * Sends wrapped messages through one Messenger and logs any send failure, such as a dead remote
 * process, instead of throwing it.
 */
package app.handlers;

import android.os.Message;
import android.os.Messenger;

import app.log.Logger2;

public class MessengerWrapper {
	
	public final Messenger messenger;
	
	public MessengerWrapper(Messenger messenger) {
		this.messenger = messenger;
	}
	
	public void send(MessageWrapper wrapper) {
		try {
			Message message = wrapper.message;
			messenger.send(message);
		}
		catch (Exception e) {
			Logger2.getInstance().error("MessengerAccessor", "Exception while sending message.", e);
		}
	}

}
