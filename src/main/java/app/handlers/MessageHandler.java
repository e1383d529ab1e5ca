/*
 * Contract for objects that process an incoming Android Message.
 */
package app.handlers;

import android.os.Message;

public interface MessageHandler {
	void handleMessage(Message message);
}
