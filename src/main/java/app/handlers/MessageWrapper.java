package app.handlers;

import android.os.Message;

import java.io.Serializable;

/**
 * Wraps an Android Message: a new one is tagged with the subclass's type id in the what field, a
 * received one must already carry it.
 */
public abstract class MessageWrapper {	
	public final Message message;

    public abstract int getMessageType();
	
	public MessageWrapper() {
		// Takes the message from the shared pool.
		this(Message.obtain(), true);
	}
	
	public MessageWrapper(Message message) {
		this(message, false);
	}

	private MessageWrapper(Message message, boolean fresh) {
		this.message = message;
		// getMessageType() is called from the constructor, so subclasses must not depend on their
		// own fields there.
		if (fresh) {
			message.what = getMessageType();
		} else if (message.what != getMessageType()) {
			throw new IllegalArgumentException(new StringBuilder("Message is not of type ").append(this.getClass().toString()).append(".").toString());
		}
	}

	/**
	 * Returns null when there is no "exception" entry or it is not a Throwable.
	 */
	public Throwable getException() {
		Serializable serializable = message.getData().getSerializable("exception");
		if (serializable instanceof Throwable)
			return (Throwable) serializable;
		return null;
	}

	public void setClassLoader2(ClassLoader classLoader) {
		message.getData().setClassLoader(classLoader);
	}
}
