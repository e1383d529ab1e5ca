package app.ui.engage;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared stateless error consumer that logs stream failures under the EngageTextView tag.
 */
public final class EngageErrorLogger implements Consumer {
   public static final EngageErrorLogger INSTANCE = new EngageErrorLogger();

   @Override
   public final void accept(Object o) {
      Throwable error = (Throwable) o;
      Logger2.getInstance().error("EngageTextView", "Error", error);
   }
}
