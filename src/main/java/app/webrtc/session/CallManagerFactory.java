/*
 * Builds a new MediaSessionManager on every get call from a CallFlowFactory, a LogContext, a
 * Ringer, Dependencies and a LocalContactService. CallFlowProvider in this package builds
 * CallFlowFactory objects, and MediaFactory, TimerFactory and VideoCallFactory take
 * MediaSessionManager providers.
 */
package app.webrtc.session;

import app.audio.Ringer;
import app.contact.cache.LocalContactService;
import app.util.Dependencies;

public final class CallManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<CallFlowFactory> flowProvider;

  public final javax.inject.Provider<LogContext> routeProvider;

  public final javax.inject.Provider<Ringer> configProvider;

  public final javax.inject.Provider<Dependencies> settingsProvider;

  public final javax.inject.Provider<LocalContactService> storageProvider;

  public CallManagerFactory(javax.inject.Provider<CallFlowFactory> flowProvider,
      javax.inject.Provider<LogContext> routeProvider, javax.inject.Provider<Ringer> configProvider,
      javax.inject.Provider<Dependencies> settingsProvider,
      javax.inject.Provider<LocalContactService> storageProvider) {
    this.flowProvider = flowProvider;
    this.routeProvider = routeProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    // flowProvider yields the CallFlowFactory object itself, and this method calls none of the
    // providers that object holds.
    CallFlowFactory callFlowFactory = flowProvider.get();
    LogContext logContext = routeProvider.get();
    Ringer ringer = configProvider.get();
    Dependencies dependencies = settingsProvider.get();
    LocalContactService contactService = storageProvider.get();
    return new MediaSessionManager(callFlowFactory, logContext, ringer, dependencies, contactService);
  }
}
