package app.search.v2.factory;

import java.util.Objects;

/**
 * Supplies the OverviewPresenter from presenterProvider unchanged; the module is only checked, and
 * get throws if it is null.
 */
public final class SearchPresenterProvider implements dagger.internal.Factory {
  public final ArchiveFragmentHolder module;

  public final javax.inject.Provider<OverviewPresenter> presenterProvider;

  public SearchPresenterProvider(ArchiveFragmentHolder module,
      javax.inject.Provider<OverviewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    ArchiveFragmentHolder module = this.module;
    OverviewPresenter presenter = presenterProvider.get();
    // Runs after the presenter is fetched, so a null module still triggers presenterProvider.get
    // before the throw.
    Objects.requireNonNull(module);
    // The module hands the presenter back unchanged.
    return presenter;
  }
}
