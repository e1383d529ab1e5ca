/*
 * Rx error consumer that casts its argument to Throwable and logs it with Logger2's shared
 * instance under the OneOnOneMessagingService tag.
 */
package app.chat.joined;

import app.log.Logger2;

public final class OneOnOneErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
  public static final OneOnOneErrorLogger INSTANCE = new OneOnOneErrorLogger();

  @Override
  public final void accept(Object obj) {
    Throwable error = (Throwable) obj;
    Logger2.getInstance().error("OneOnOneMessagingService", "Error", error);
  }
}
