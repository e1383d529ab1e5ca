package app.search.v2.factory;

import app.di.providers2.InboxSearchHandler;

/**
 * Builds a new SearchPresenter on every get call from four providers.
 */
public final class SearchComponentFactory implements n1.a.c {
  public final r1.a.a<OverviewItemFactory> archiveProvider;

  public final r1.a.a<InboxSearchHandler> settingsProvider;

  public final r1.a.a<OverviewView> stateProvider;

  public final r1.a.a<ResourceProvider> presenterProvider;

  public SearchComponentFactory(r1.a.a<OverviewItemFactory> archiveProvider,
      r1.a.a<InboxSearchHandler> settingsProvider, r1.a.a<OverviewView> stateProvider,
      r1.a.a<ResourceProvider> presenterProvider) {
    this.archiveProvider = archiveProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // The field names do not match the types they supply; the provider types show which one is
    // which.
    OverviewItemFactory itemFactory = archiveProvider.get();
    InboxSearchHandler searchHandler = settingsProvider.get();
    OverviewView overviewView = stateProvider.get();
    ResourceProvider resourceProvider = presenterProvider.get();
    // Keep the argument order in step with the SearchPresenter constructor.
    return new SearchPresenter(itemFactory, searchHandler, overviewView, resourceProvider);
  }
}
