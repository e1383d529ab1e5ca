/*
 * Dagger factory that builds a new ChatDependencies on each get() call, pulling a value from each
 * provider at that moment.
 */
package app.conversation;

import app.ack.db.MessageRepository;
import app.call.ClockProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatDependenciesFactory implements Factory {
  public final Provider<MessageRepository> settingsProvider;
  public final Provider<ClockProvider> chatRepositoryProvider;

  public ChatDependenciesFactory(Provider<MessageRepository> settingsProvider,
      Provider<ClockProvider> chatRepositoryProvider) { 
    this.settingsProvider = settingsProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override 
  public Object get() {
    // Order matches the constructor, repository then clock; the types differ, so a swap fails to
    // compile.
    return new ChatDependencies(
        settingsProvider.get(), 
        chatRepositoryProvider.get() 
        ); 
  }
}
