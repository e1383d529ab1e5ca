package app.conversation.list;

import n1.a.c;

/**
 * Shared provider instance from the holder; get() always builds a new list.
 */
public final class CursorStateProvider implements c {
  @Override
  public MissedDeclinedCallsList get() {
    return new MissedDeclinedCallsList();
  }

  public static final class CursorStateHolder {
    public static final CursorStateProvider instance = new CursorStateProvider();
  }
}
