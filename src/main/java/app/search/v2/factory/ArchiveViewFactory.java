package app.search.v2.factory;

/**
 * Builds a new OverviewItemFactory on every get call from a single ResourceProvider taken from
 * archiveProvider.
 */
public final class ArchiveViewFactory implements n1.a.c {
  public final r1.a.a<ResourceProvider> archiveProvider;

  public ArchiveViewFactory(r1.a.a<ResourceProvider> archiveProvider) {
    this.archiveProvider = archiveProvider;
  }

  @Override
  public Object get() {
    ResourceProvider resourceProvider = archiveProvider.get();
    return new OverviewItemFactory(resourceProvider);
  }
}
