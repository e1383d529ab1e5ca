/*
 * Dagger factory that builds an ApLocationReporter from the logger, the NetworkService and the
 * signaling connection.
 */
package app.network;

import app.log.Logger2;
import app.signaling.connection.SignalingConnection;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<ApLocationReporter> {
  public final Provider<Logger2> settingsProvider;

  public final Provider<NetworkService> configProvider;

  public final Provider<SignalingConnection> clientProvider;

  public ServiceFactory(Provider<Logger2> settingsProvider,
      Provider<NetworkService> configProvider, Provider<SignalingConnection> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApLocationReporter get() {
    // Arguments are passed as logger, NetworkService, signaling connection, and each get returns a
    // new reporter.
    return new ApLocationReporter(settingsProvider.get(), configProvider.get(), clientProvider.get());
  }
}
