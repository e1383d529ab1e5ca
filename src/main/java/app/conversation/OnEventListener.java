package app.conversation;

import org.jivesoftware.smack.packet.Message;
/**
 * A single-method callback, so it can be given as a lambda.
 */
public interface OnEventListener {

    /**
     * Callback to indicate that an event has occurred.
     */
    public void onEvent(Message e);

}
