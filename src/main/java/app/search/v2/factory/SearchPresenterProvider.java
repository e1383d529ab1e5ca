package app.search.v2.factory;

import java.util.Objects;

/**
 * Supplies the SearchPresenter from presenterProvider unchanged; the module is only checked, and
 * get throws if it is null.
 */
public final class SearchPresenterProvider implements n1.a.c {
  public final ArchiveFragmentHolder module;

  public final r1.a.a<SearchPresenter> presenterProvider;

  public SearchPresenterProvider(ArchiveFragmentHolder module,
      r1.a.a<SearchPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    ArchiveFragmentHolder module = this.module;
    SearchPresenter presenter = presenterProvider.get();
    // Runs after the presenter is fetched, so a null module still triggers presenterProvider.get
    // before the throw.
    Objects.requireNonNull(module);
    // The module hands the presenter back unchanged.
    return presenter;
  }
}
