/*
 * Logs a throwable raised while notifying listeners under the Listeners tag; ListenerSet uses it
 * as its error handler.
 */
package app.util;

import app.log.Logger2;

public final class ListenerErrorLogger implements b.f.a.a {

  public static final ListenerErrorLogger INSTANCE = new ListenerErrorLogger();

  @Override
  public final void accept(Object obj) {
    Logger2.getInstance().error("Listeners", "Error while notifying listeners", (Throwable) obj);
  }
}
