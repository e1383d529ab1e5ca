package app.chat.joined;

import app.ui.occupants.LastKnownOccupantsUpdater;

public final class SettingsProvider implements n1.a.c {
  public final r1.a.a<LastKnownOccupantsUpdater> lastKnownOccupantsUpdater;

  public SettingsProvider(r1.a.a<LastKnownOccupantsUpdater> lastKnownOccupantsUpdater) {
    this.lastKnownOccupantsUpdater = lastKnownOccupantsUpdater;
  }

  @Override
  public Object get() {
    return new LastKnownOccupantsUpdateStep(lastKnownOccupantsUpdater.get());
  }
}
