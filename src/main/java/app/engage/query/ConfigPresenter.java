package app.engage.query;

import app.alert2.ServiceName;

/**
 * Keeps the config provider unresolved; a null one is rejected at construction.
 */
public class ConfigPresenter {

  public final javax.inject.Provider<ServiceName> config;

  public ConfigPresenter(javax.inject.Provider<ServiceName> config) {
    // Index 1 identifies the only constructor argument in the error text.
    this.config = checkNotNull(config, 1);
  }

  /** The result that acknowledges the pushed settings packet with this id. */
  public PacketQuery create(String packetId) {
    return new PacketQuery(checkNotNull(config.get(), 1), checkNotNull(packetId, 2));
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
