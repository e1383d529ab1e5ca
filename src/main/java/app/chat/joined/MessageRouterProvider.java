package app.chat.joined;

import app.chat.join.JoinOneOnOneUseCase;

public final class MessageRouterProvider implements n1.a.c {
  public final r1.a.a<JoinOneOnOneUseCase> joinOneOnOneUseCase;
  public final r1.a.a<LastKnownOccupantsUpdateStep> lastKnownOccupantsUpdateStep;

  public MessageRouterProvider(r1.a.a<JoinOneOnOneUseCase> joinOneOnOneUseCase, r1.a.a<LastKnownOccupantsUpdateStep> lastKnownOccupantsUpdateStep) {
    this.joinOneOnOneUseCase = joinOneOnOneUseCase;
    this.lastKnownOccupantsUpdateStep = lastKnownOccupantsUpdateStep;
  }

  @Override
  public Object get() {
    return new JoinedChatDependencies(this.joinOneOnOneUseCase.get(), this.lastKnownOccupantsUpdateStep.get());
  }
}
