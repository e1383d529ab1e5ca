package app.conversation.list;

import app.settings.SettingsStore;
import n1.a.c;
import r1.a.a;

/**
 * Each comparator gets the call list and settings store current at creation.
 */
public final class ScreenGraphProvider implements c {
  public final a<MissedDeclinedCallsList> cursorStateProvider;

  public final a<SettingsStore> timerProvider;

  public ScreenGraphProvider(a<MissedDeclinedCallsList> cursorStateProvider,
      a<SettingsStore> timerProvider) {
    this.cursorStateProvider = cursorStateProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public PriorityComparator get() {
    return new PriorityComparator(cursorStateProvider.get(), timerProvider.get());
  }
}
