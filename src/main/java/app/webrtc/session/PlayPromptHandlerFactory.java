/*
 * Builds a new RtpProxy on every get call from a Context, a LogContext, a
 * PlayPromptSignalProcessor, a PortTracker and device information. PromptFactory in this package
 * builds PortTracker objects from a LogContext, and SessionFactory passes an RtpProxy on to each
 * MediaClient it builds.
 */
package app.webrtc.session;

import android.content.Context;
import app.device.network.DeviceInformation;
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor;

public final class PlayPromptHandlerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<LogContext> routeProvider;

  public final javax.inject.Provider<PlayPromptSignalProcessor> processorProvider;

  /**
   * promptProvider supplies the PortTracker that the RtpProxy receives as its fourth argument.
   */
  public final javax.inject.Provider<PortTracker> promptProvider;

  public final javax.inject.Provider<DeviceInformation> preferencesProvider;

  public PlayPromptHandlerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LogContext> routeProvider,
      javax.inject.Provider<PlayPromptSignalProcessor> processorProvider,
      javax.inject.Provider<PortTracker> promptProvider, javax.inject.Provider<DeviceInformation> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.routeProvider = routeProvider;
    this.processorProvider = processorProvider;
    this.promptProvider = promptProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    LogContext logContext = routeProvider.get();
    PlayPromptSignalProcessor processor = processorProvider.get();
    PortTracker portTracker = promptProvider.get();
    DeviceInformation deviceInformation = preferencesProvider.get();
    return new RtpProxy(context, logContext, processor, portTracker, deviceInformation);
  }
}
