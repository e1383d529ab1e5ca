/*
 * Combines predicates with a logical AND, checking them in array order and stopping at the first
 * rejection. An empty array accepts every message, and a null array throws NullPointerException.
 */
package app.chat.filter;

import app.handlers.ParcelableMessage;

/**
 * Accepts messages matching ALL underlying predicates.
 */
public class AllOfPredicate implements MessagePredicate {
   public final MessagePredicate[] predicates;

   public AllOfPredicate(MessagePredicate... predicates) {
      this.predicates = predicates;
   }

   @Override
   public boolean matches(ParcelableMessage message) {
      for (MessagePredicate predicate : predicates) {
         if (!predicate.matches(message)) {
            return false;
         }
      }
      return true;
   }
}
