/*
 * Injection factory for PriorityComparator that combines a MissedDeclinedCallsList, the type
 * CursorStateProvider creates, with a SettingsStore; both are resolved again on every get().
 */
package app.conversation.list;

import app.settings.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ScreenGraphProvider implements Factory {
  public final Provider<MissedDeclinedCallsList> cursorStateProvider;

  public final Provider<SettingsStore> timerProvider;

  public ScreenGraphProvider(Provider<MissedDeclinedCallsList> cursorStateProvider,
      Provider<SettingsStore> timerProvider) {
    this.cursorStateProvider = cursorStateProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public PriorityComparator get() {
    return new PriorityComparator(cursorStateProvider.get(), timerProvider.get());
  }
}
