package app.webrtc.session;

import android.content.Context;
import app.device.network.DeviceInformation;
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor;

/**
 * Builds a new RtpProxy on every get call from five providers.
 */
public final class PlayPromptHandlerFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<LogContext> routeProvider;

  public final r1.a.a<PlayPromptSignalProcessor> processorProvider;

  public final r1.a.a<PortTracker> promptProvider;

  public final r1.a.a<DeviceInformation> preferencesProvider;

  public PlayPromptHandlerFactory(r1.a.a<Context> contextProvider,
      r1.a.a<LogContext> routeProvider,
      r1.a.a<PlayPromptSignalProcessor> processorProvider,
      r1.a.a<PortTracker> promptProvider, r1.a.a<DeviceInformation> preferencesProvider) {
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
    // PortTracker comes from promptProvider.
    PortTracker portTracker = promptProvider.get();
    DeviceInformation deviceInformation = preferencesProvider.get();
    // Keep the argument order in step with the RtpProxy constructor.
    return new RtpProxy(context, logContext, processor, portTracker, deviceInformation);
  }
}
