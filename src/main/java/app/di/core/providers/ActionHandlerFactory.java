package app.di.core.providers;

import app.directory3.RosterItemMapper;

import n1.a.c;

import r1.a.a;

public final class ActionHandlerFactory implements c {
  public final a<GroupErrorMessages> presenterProvider;

  public final a<RosterItemMapper> resolverProvider;

  public ActionHandlerFactory(a<GroupErrorMessages> presenterProvider,
      a<RosterItemMapper> resolverProvider) {
    this.presenterProvider = presenterProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public Object get() {
    // Creates a new MyGroupsDependencies from the GroupErrorMessages and RosterItemMapper
    // providers, in that order.
    return new MyGroupsDependencies(presenterProvider.get(), resolverProvider.get());
  }
}
