/*
 * Dagger factory that pairs a JoinOneOnOneUseCase with a LastKnownOccupantsUpdateStep in a new
 * JoinedChatDependencies on each get(). SettingsProvider in this package is a factory that builds
 * that step type, around a LastKnownOccupantsUpdater.
 */
package app.chat.joined;

import app.chat.join.JoinOneOnOneUseCase;

public final class MessageRouterProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<JoinOneOnOneUseCase> joinOneOnOneUseCase;
  public final javax.inject.Provider<LastKnownOccupantsUpdateStep> lastKnownOccupantsUpdateStep;

  public MessageRouterProvider(javax.inject.Provider<JoinOneOnOneUseCase> joinOneOnOneUseCase, javax.inject.Provider<LastKnownOccupantsUpdateStep> lastKnownOccupantsUpdateStep) {
    this.joinOneOnOneUseCase = joinOneOnOneUseCase;
    this.lastKnownOccupantsUpdateStep = lastKnownOccupantsUpdateStep;
  }

  @Override
  public Object get() {
    return new JoinedChatDependencies(this.joinOneOnOneUseCase.get(), this.lastKnownOccupantsUpdateStep.get());
  }
}
