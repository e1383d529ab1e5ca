package app.search.v2.factory;

import java.util.Objects;

/**
 * Supplies the SearchArchiveHandler from handlerProvider unchanged; the module must be non-null or
 * get throws.
 */
public final class SearchArchiveHandlerProvider implements n1.a.c {
  public final ArchiveFragmentHolder module;

  public final r1.a.a<SearchArchiveHandler> handlerProvider;

  public SearchArchiveHandlerProvider(ArchiveFragmentHolder module,
      r1.a.a<SearchArchiveHandler> handlerProvider) {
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
