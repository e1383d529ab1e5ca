/*
 * Builds a fresh ChatActionHandler on every get() from eight stored providers. The providers are
 * kept as given, with no null check, so a missing one only fails when get() runs. Whether the
 * handler's collaborators are shared across calls depends on how each provider is scoped.
 */
package app.chat.ui;

import app.call.context.VoicemailPresenter;
import app.directory2.CallController;
import app.directory2.DirectoryChatLauncher;
import app.conversation.ConversationService;
import app.dialer.DialerHandler;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.ui.Analytics;

public final class ChatModelFactory implements dagger.internal.Factory {
  public ChatModelFactory(javax.inject.Provider<CallController> callControllerProvider,
      javax.inject.Provider<DirectoryChatLauncher> directoryChatLauncherProvider,
      javax.inject.Provider<DialerHandler> dialerHandlerProvider,
      javax.inject.Provider<EventBusWrapper> eventBusWrapperProvider,
      javax.inject.Provider<VoicemailPresenter> voicemailPresenterProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ConversationService> conversationServiceProvider,
      javax.inject.Provider<Logger2> loggerProvider) {
    // Storing providers rather than values defers creating every dependency until the first get().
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
   * Java evaluates the arguments left to right, so the providers are asked in the listed order,
   * and a throwing provider stops the later ones from being called. The order must match
   * ChatActionHandler's constructor parameters. The raw Factory interface types the result as an
   * Object that callers cast.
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

  public final javax.inject.Provider<CallController> callControllerProvider;

  public final javax.inject.Provider<DirectoryChatLauncher> directoryChatLauncherProvider;

  public final javax.inject.Provider<DialerHandler> dialerHandlerProvider;

  public final javax.inject.Provider<EventBusWrapper> eventBusWrapperProvider;

  public final javax.inject.Provider<VoicemailPresenter> voicemailPresenterProvider;

  public final javax.inject.Provider<Analytics> analyticsProvider;

  public final javax.inject.Provider<ConversationService> conversationServiceProvider;

  public final javax.inject.Provider<Logger2> loggerProvider;
}
