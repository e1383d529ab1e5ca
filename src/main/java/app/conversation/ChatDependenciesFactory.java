package app.conversation;

import app.ack.db.MessageRepository;
import app.call.ClockProvider;

import n1.a.c;
import r1.a.a;

/**
 * Creates a new ChatDependencies on every get call.
 */
public final class ChatDependenciesFactory implements c {
  public final a<MessageRepository> settingsProvider;
  public final a<ClockProvider> chatRepositoryProvider;

  public ChatDependenciesFactory(a<MessageRepository> settingsProvider,
      a<ClockProvider> chatRepositoryProvider) { 
    this.settingsProvider = settingsProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override 
  public Object get() {
    return new ChatDependencies(
        settingsProvider.get(), 
        chatRepositoryProvider.get() 
        ); 
  }
}
