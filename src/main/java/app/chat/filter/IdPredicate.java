package app.chat.filter;

import app.handlers.Identifiable;
import app.handlers.ParcelableMessage;

/**
 * Accepts only messages with a matching {@code long} id ({@link Identifiable#id()}).
 *
 *
 * @see Identifiable
 */
public class IdPredicate implements MessagePredicate {

   public final long id;

   public IdPredicate(long id) {
      this.id = id;
   }

   @Override
   public boolean matches(ParcelableMessage message) {
      // Messages that are not Identifiable never match, whatever the id.
      return message instanceof Identifiable && ((Identifiable) message).id() == id;
   }
}
