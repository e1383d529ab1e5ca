package app.chat.ui;

import app.call.context.VoicemailPresenter;
import app.directory2.CallController;
import app.directory2.DirectoryChatLauncher;
import app.conversation.ConversationService;
import app.dialer.DialerHandler;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.ui.Analytics;

/**
 * Builds a new ChatActionHandler on each get(), taking a fresh value from each of eight providers.
 */
public final class ChatModelFactory implements n1.a.c {
  public ChatModelFactory(r1.a.a<CallController> callControllerProvider,
      r1.a.a<DirectoryChatLauncher> directoryChatLauncherProvider,
      r1.a.a<DialerHandler> dialerHandlerProvider,
      r1.a.a<EventBusWrapper> eventBusWrapperProvider,
      r1.a.a<VoicemailPresenter> voicemailPresenterProvider,
      r1.a.a<Analytics> analyticsProvider,
      r1.a.a<ConversationService> conversationServiceProvider,
      r1.a.a<Logger2> loggerProvider) {
    this.callControllerProvider = callControllerProvider;
    this.directoryChatLauncherProvider = directoryChatLauncherProvider;
    this.dialerHandlerProvider = dialerHandlerProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.voicemailPresenterProvider = voicemailPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Argument order follows the constructor; all eight are different types, so a reorder fails to
   * compile rather than misbinding.
   */
  @Override
  public Object get() {
    return new ChatActionHandler(
        callControllerProvider.get(),
        directoryChatLauncherProvider.get(),
        dialerHandlerProvider.get(),
        eventBusWrapperProvider.get(),
        voicemailPresenterProvider.get(),
        analyticsProvider.get(),
        conversationServiceProvider.get(),
        loggerProvider.get());
  }

  public final r1.a.a<CallController> callControllerProvider;

  public final r1.a.a<DirectoryChatLauncher> directoryChatLauncherProvider;

  public final r1.a.a<DialerHandler> dialerHandlerProvider;

  public final r1.a.a<EventBusWrapper> eventBusWrapperProvider;

  public final r1.a.a<VoicemailPresenter> voicemailPresenterProvider;

  public final r1.a.a<Analytics> analyticsProvider;

  public final r1.a.a<ConversationService> conversationServiceProvider;

  public final r1.a.a<Logger2> loggerProvider;
}
