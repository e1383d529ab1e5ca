package app.ui.engage;

import app.log.Logger2;

import q1.a.h.e.f;

/**
 * Shared stateless error consumer that logs stream failures under the EngageTextView tag.
 */
public final class EngageErrorLogger implements f {
   public static final EngageErrorLogger INSTANCE = new EngageErrorLogger();

   @Override
   public final void accept(Object o) {
      Throwable error = (Throwable) o;
      Logger2.getInstance().error("EngageTextView", "Error", error);
   }
}
