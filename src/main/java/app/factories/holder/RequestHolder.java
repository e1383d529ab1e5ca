/*
 * Creates ReauthenticationRequestIq objects. Each one pairs a ServiceName fetched from the
 * provider at that create call with the given password bytes and PIN flag. checkNotNull rejects
 * null with a NullPointerException that names the argument index.
 */
package app.factories.holder;

import app.alert2.ServiceName;

public class RequestHolder {
  public final javax.inject.Provider<ServiceName> sessionProvider;

  public RequestHolder(
      javax.inject.Provider<ServiceName> sessionProvider
  ) {
    this.sessionProvider = checkNotNull(sessionProvider, 1);
  }

  public ReauthenticationRequestIq create(byte[] password, boolean pinAuthentication) {
    return new ReauthenticationRequestIq(checkNotNull(sessionProvider.get(), 1), checkNotNull(password, 2), pinAuthentication);
  }

  public static <T> T checkNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + index);
    }
    return arg;
  }
}
