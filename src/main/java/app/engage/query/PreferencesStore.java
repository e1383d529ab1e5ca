package app.engage.query;

import app.alert2.ServiceName;
import app.alert.parse.ConversationTypeParser;

/**
 * Same contract as PreferencesModel: both providers are required non-null and kept unresolved.
 */
public final class PreferencesStore {

  public final javax.inject.Provider<ServiceName> config;
  public final javax.inject.Provider<ConversationTypeParser> cache;

  public PreferencesStore(javax.inject.Provider<ServiceName> config, javax.inject.Provider<ConversationTypeParser> cache) {
    this.config = checkNotNull(config, 1);
    this.cache = checkNotNull(cache, 2);
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   * @param o an object reference
   * @param i the index of the method argument being checked (1-based)
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code o} is null
   */
  public static <T> T checkNotNull(T o, int i) {
    // Throws rather than returning null, so callers may use the result without a check.
    if (o == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + i);
    } else {
      return o;
    }
  }
}
