/*
 * Returns a new MessagesInConversationUseCase wrapping the ConversationMessagesRepository taken
 * from componentProvider on each get() call; that provider is its only state.
 */
package app.chat.multiselect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewWrapperProvider implements Factory {
  public final Provider<ConversationMessagesRepository> componentProvider;

  public ViewWrapperProvider(Provider<ConversationMessagesRepository> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public Object get() {
    return new MessagesInConversationUseCase(componentProvider.get());
  }
}
