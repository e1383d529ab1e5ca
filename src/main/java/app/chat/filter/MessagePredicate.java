package app.chat.filter;

import app.handlers.ParcelableMessage;

/**
 * Filters {@link ParcelableMessage messages}.
 */
public interface MessagePredicate {
   /**
    * Returns true when the message should be kept.
    */
   boolean matches(ParcelableMessage message);
}
