/*
 * Builds a new OverviewItemFactory on every get call, passing it the ResourceProvider obtained
 * from archiveProvider at that moment.
 */
package app.search.v2.factory;

public final class ArchiveViewFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ResourceProvider> archiveProvider;

  public ArchiveViewFactory(javax.inject.Provider<ResourceProvider> archiveProvider) {
    this.archiveProvider = archiveProvider;
  }

  @Override
  public Object get() {
    ResourceProvider resourceProvider = archiveProvider.get();
    return new OverviewItemFactory(resourceProvider);
  }
}
