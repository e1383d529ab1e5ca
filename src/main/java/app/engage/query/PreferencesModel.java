package app.engage.query;

import app.alert2.ServiceName;
import app.alert.parse.ConversationTypeParser;

/**
 * Holds providers only; nothing is resolved here, so each get() on them happens later at the
 * caller's choice.
 */
public final class PreferencesModel {

  public final javax.inject.Provider<ServiceName> config;
  public final javax.inject.Provider<ConversationTypeParser> cache;

  public PreferencesModel(javax.inject.Provider<ServiceName> config, javax.inject.Provider<ConversationTypeParser> cache) {
    // Argument indexes are 1-based and name which constructor argument was null.
    this.config = checkNotNull(config, 1);
    this.cache = checkNotNull(cache, 2);
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param argumentIndex the index of the method argument being checked (1-based)
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static <T> T checkNotNull(T reference, int argumentIndex) {
    // Fails at construction time, so a null provider is never stored to fail later on first use.
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }

    return reference;
  }
}
