/*
 * Dagger factory that wraps the LastKnownOccupantsUpdater from its provider in a new
 * LastKnownOccupantsUpdateStep, the step type that MessageRouterProvider bundles into
 * JoinedChatDependencies.
 */
package app.chat.joined;

import app.ui.occupants.LastKnownOccupantsUpdater;

public final class SettingsProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<LastKnownOccupantsUpdater> lastKnownOccupantsUpdater;

  public SettingsProvider(javax.inject.Provider<LastKnownOccupantsUpdater> lastKnownOccupantsUpdater) {
    this.lastKnownOccupantsUpdater = lastKnownOccupantsUpdater;
  }

  @Override
  public Object get() {
    return new LastKnownOccupantsUpdateStep(lastKnownOccupantsUpdater.get());
  }
}
