/*
 * Creates a new MyGroupsDependencies on each get() call. It combines a GroupErrorMessages provider
 * and a RosterItemMapper provider, resolved in that order only when get() runs.
 */
package app.di.core.providers;

import app.directory3.RosterItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionHandlerFactory implements Factory {
  public final Provider<GroupErrorMessages> presenterProvider;

  public final Provider<RosterItemMapper> resolverProvider;

  public ActionHandlerFactory(Provider<GroupErrorMessages> presenterProvider,
      Provider<RosterItemMapper> resolverProvider) {
    this.presenterProvider = presenterProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public Object get() {
    return new MyGroupsDependencies(presenterProvider.get(), resolverProvider.get());
  }
}
