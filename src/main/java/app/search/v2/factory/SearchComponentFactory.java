/*
 * Assembles an OverviewPresenter from an item factory, an InboxSearchHandler, an OverviewView and
 * a ResourceProvider. Each dependency is pulled from its provider when get runs, not when the
 * factory is built.
 */
package app.search.v2.factory;

import app.di.providers2.InboxSearchHandler;

/**
 * Builds a new OverviewPresenter on every get call from four providers.
 */
public final class SearchComponentFactory implements dagger.internal.Factory {
  /**
   * archiveProvider supplies the OverviewItemFactory, which the presenter receives as its first
   * argument.
   */
  public final javax.inject.Provider<OverviewItemFactory> archiveProvider;

  public final javax.inject.Provider<InboxSearchHandler> settingsProvider;

  public final javax.inject.Provider<OverviewView> stateProvider;

  public final javax.inject.Provider<ResourceProvider> presenterProvider;

  public SearchComponentFactory(javax.inject.Provider<OverviewItemFactory> archiveProvider,
      javax.inject.Provider<InboxSearchHandler> settingsProvider, javax.inject.Provider<OverviewView> stateProvider,
      javax.inject.Provider<ResourceProvider> presenterProvider) {
    this.archiveProvider = archiveProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // The four providers are read in constructor-argument order, one read each per get call, so a
    // provider that throws stops the presenter from being built.
    OverviewItemFactory itemFactory = archiveProvider.get();
    InboxSearchHandler searchHandler = settingsProvider.get();
    OverviewView overviewView = stateProvider.get();
    ResourceProvider resourceProvider = presenterProvider.get();
    // Keep the argument order in step with the OverviewPresenter constructor.
    return new OverviewPresenter(itemFactory, searchHandler, overviewView, resourceProvider);
  }
}
