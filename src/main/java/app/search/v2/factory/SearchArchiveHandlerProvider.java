package app.search.v2.factory;

import java.util.Objects;

/**
 * Supplies the SearchArchiveActionHandler from handlerProvider unchanged; the module must be non-null or
 * get throws.
 */
public final class SearchArchiveHandlerProvider implements dagger.internal.Factory {
  public final ArchiveFragmentHolder module;

  public final javax.inject.Provider<SearchArchiveActionHandler> handlerProvider;

  public SearchArchiveHandlerProvider(ArchiveFragmentHolder module,
      javax.inject.Provider<SearchArchiveActionHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    ArchiveFragmentHolder module = this.module;
    SearchArchiveActionHandler searchArchiveActionHandler = handlerProvider.get();
    // Runs after the handler is fetched, so a null module still triggers handlerProvider.get
    // before the throw.
    Objects.requireNonNull(module);
    // The module hands the handler back unchanged.
    return searchArchiveActionHandler;
  }
}
