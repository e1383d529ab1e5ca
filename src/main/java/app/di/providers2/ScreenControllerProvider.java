/*
 * Builds a SpiedCleanupTask from five collaborators: a Logger2, a LifecycleTracker, a
 * ConversationRepository, a ConversationService and a LastVisibleConversationHolder. Each get()
 * call asks every provider for a value and passes them in that fixed order, so a fresh task is
 * made per call.
 */
package app.di.providers2;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.ConversationRepository;
import app.conversation.ConversationService;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenControllerProvider implements Factory {
  public final Provider<Logger2> dispatcherProvider;
  public final Provider<LifecycleTracker> storeProvider;
  public final Provider<ConversationRepository> controllerProvider;
  public final Provider<ConversationService> contextProvider;
  public final Provider<LastVisibleConversationHolder> sessionProvider;

  public ScreenControllerProvider(Provider<Logger2> dispatcherProvider,
                                  Provider<LifecycleTracker> storeProvider,
                                  Provider<ConversationRepository> controllerProvider,
                                  Provider<ConversationService> contextProvider,
                                  Provider<LastVisibleConversationHolder> sessionProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
    this.controllerProvider = controllerProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    // Field names do not describe their types (dispatcherProvider gives the Logger2,
    // sessionProvider the LastVisibleConversationHolder); when adding or reordering, match the
    // constructor by type.
    return new SpiedCleanupTask(dispatcherProvider.get(), storeProvider.get(),
        controllerProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
