/*
 * Logs a failure to close something under the Closable tag; accept casts its argument, so it must
 * be an Exception.
 */
package app.util;

import app.log.Logger2;

public final class CloseErrorLogger implements b.f.a.a {

  public static final CloseErrorLogger INSTANCE = new CloseErrorLogger();

  @Override
  public final void accept(Object obj) {
    Logger2.getInstance().error("Closable", "Error while closing.", (Exception) obj);
  }
}
