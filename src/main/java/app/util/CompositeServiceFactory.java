/*
 * Dagger factory that assembles a new PhotoUtils on each get call from a Crypto, a UriFileOpener,
 * a String, a Logger2 and a FileUtils. Each provider is queried anew every call, so nothing is
 * cached in this factory.
 */
package app.util;

import app.io.provider.UriFileOpener;
import app.log.Logger2;
import app.prefs.Crypto;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory {

  public final Provider<Crypto> cryptoProvider;

  public final Provider<UriFileOpener> uriFileOpenerProvider;

  public final Provider<String> stringProvider;

  public final Provider<Logger2> loggerProvider;

  public final Provider<FileUtils> fileUtilsProvider;

  public CompositeServiceFactory(Provider<Crypto> cryptoProvider,
      Provider<UriFileOpener> uriFileOpenerProvider,
      Provider<String> stringProvider, Provider<Logger2> loggerProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.cryptoProvider = cryptoProvider;
    this.uriFileOpenerProvider = uriFileOpenerProvider;
    this.stringProvider = stringProvider;
    this.loggerProvider = loggerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the PhotoUtils constructor: crypto, file opener, string, logger,
    // file utils.
    return new PhotoUtils(cryptoProvider.get(), uriFileOpenerProvider.get(), stringProvider.get(),
        loggerProvider.get(), fileUtilsProvider.get());
  }
}
