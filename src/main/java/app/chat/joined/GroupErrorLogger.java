/*
 * Rx error consumer that casts its argument to Throwable and logs it through the shared Logger2
 * instance under the OneOnOneMessagingService tag.
 */
package app.chat.joined;

import app.log.Logger2;

public final class GroupErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
  public static final GroupErrorLogger INSTANCE = new GroupErrorLogger();

  @Override
  public final void accept(Object obj) {
    Throwable error = (Throwable) obj;
    Logger2.getInstance().error("OneOnOneMessagingService", "Error", error);
  }
}
