/*
 * Builds a MessageBuilder only after checking that each of its seven arguments is non-null, and
 * reports the one-based position of the first null one.
 */
package app.alerts;

import java.util.Date;
import java.util.UUID;

/**
 * The AutoFactory of MessageBuilder: makes a builder from arguments that must not be null.
 */
public final class ArgumentChecks  {

	/**
	 * The arguments are checked left to right, so if both from and body are null, the exception
	 * names index 3.
	 */
	public MessageBuilder make(Conversation conversation, UUID uuid, Contact from, String body, Date receivedDate,
			Message2.MessageType messageType, Message2.SendingState sendingState) {
		return new MessageBuilder(requireNonNull(conversation, 1), requireNonNull(uuid, 2), requireNonNull(from, 3),
				requireNonNull(body, 4), requireNonNull(receivedDate, 5), requireNonNull(messageType, 6),
				requireNonNull(sendingState, 7));
	}

	public static <T> T requireNonNull(final T object, final int index) {
		if (object != null) {
			return object;
		}
		throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
	}
}
