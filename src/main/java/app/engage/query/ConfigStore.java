package app.engage.query;

import app.alert2.ServiceName;

/**
 * Same contract as ConfigPresenter: one required, unresolved config provider.
 */
public class ConfigStore {

  public final javax.inject.Provider<ServiceName> config;

  public ConfigStore(javax.inject.Provider<ServiceName> config) {
    // A null provider throws NullPointerException naming argument 1.
    this.config = checkNotNull(config, 1);
  }

  /** A settings request (a GET) to the service's extension address. */
  public ServiceQuery create() {
    return new ServiceQuery(checkNotNull(config.get(), 1));
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   * @param o an object reference
   * @param i the index of the method argument being checked (1-based)
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code o} is null
   */
  public static <T> T checkNotNull(T o, int i) {
    if (o == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + i);
    } else {
      return o;
    }
  }
}
