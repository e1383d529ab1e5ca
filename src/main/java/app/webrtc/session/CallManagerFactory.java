package app.webrtc.session;

import app.audio.Ringer;
import app.contact.cache.LocalContactService;
import app.util.Dependencies;

/**
 * Builds a new MediaSessionManager on every get call from five providers.
 */
public final class CallManagerFactory implements n1.a.c {
  public final r1.a.a<CallFlowFactory> flowProvider;

  public final r1.a.a<LogContext> routeProvider;

  public final r1.a.a<Ringer> configProvider;

  public final r1.a.a<Dependencies> settingsProvider;

  public final r1.a.a<LocalContactService> storageProvider;

  public CallManagerFactory(r1.a.a<CallFlowFactory> flowProvider,
      r1.a.a<LogContext> routeProvider, r1.a.a<Ringer> configProvider,
      r1.a.a<Dependencies> settingsProvider,
      r1.a.a<LocalContactService> storageProvider) {
    this.flowProvider = flowProvider;
    this.routeProvider = routeProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    // CallFlowFactory comes from flowProvider.
    CallFlowFactory callFlowFactory = flowProvider.get();
    LogContext logContext = routeProvider.get();
    Ringer ringer = configProvider.get();
    Dependencies dependencies = settingsProvider.get();
    LocalContactService contactService = storageProvider.get();
    // Keep the argument order in step with the MediaSessionManager constructor.
    return new MediaSessionManager(callFlowFactory, logContext, ringer, dependencies, contactService);
  }
}
