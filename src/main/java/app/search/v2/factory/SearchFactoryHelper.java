/*
 * Holds a provider of ActionHandler for SearchArchiveAction and rejects a null provider at
 * construction with a NullPointerException that reports argument index 1.
 */
package app.search.v2.factory;

import app.chat.info.ActionHandler;

public final class SearchFactoryHelper {
  public final javax.inject.Provider<ActionHandler<SearchArchiveAction>> factoryProvider;

  public SearchFactoryHelper(javax.inject.Provider<ActionHandler<SearchArchiveAction>> factoryProvider) {
    this.factoryProvider = checkNotNullProvider(factoryProvider, 1);
  }

  /** Throws when a required factory argument is null; the index is 1-based. */
  public static <T> T checkNotNullProvider(T reference, int argumentIndex) {
    // Only null fails; any other value is returned as is, so the check can sit inside a field
    // assignment.
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
