/*
 * Injection factory with no dependencies that returns a new MissedDeclinedCallsList on each get(),
 * reached through the nested holder's single shared instance.
 */
package app.conversation.list;

import dagger.internal.Factory;
public final class CursorStateProvider implements Factory {
  @Override
  public MissedDeclinedCallsList get() {
    return new MissedDeclinedCallsList();
  }

  public static final class CursorStateHolder {
    public static final CursorStateProvider instance = new CursorStateProvider();
  }
}
