package app.search.v2.factory;

import java.util.Objects;

/**
 * Supplies the SearchArchiveHandler from handlerProvider unchanged; the module must be non-null or
 * get throws.
 */
public final class SearchArchiveHandlerProvider implements dagger.internal.Factory {
  public final ArchiveFragmentHolder module;

  public final javax.inject.Provider<SearchArchiveHandler> handlerProvider;

  public SearchArchiveHandlerProvider(ArchiveFragmentHolder module,
      javax.inject.Provider<SearchArchiveHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    ArchiveFragmentHolder module = this.module;
    SearchArchiveHandler searchArchiveActionHandler = handlerProvider.get();
    // Runs after the handler is fetched, so a null module still triggers handlerProvider.get
    // before the throw.
    Objects.requireNonNull(module);
    // The module hands the handler back unchanged.
    return searchArchiveActionHandler;
  }
}
