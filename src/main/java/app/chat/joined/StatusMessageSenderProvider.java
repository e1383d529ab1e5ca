/*
 * Dagger factory that builds a StatusMessageSender around the ChatFinder its provider returns; the
 * sender resolves chats through that finder when it dispatches.
 */
package app.chat.joined;

public final class StatusMessageSenderProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<ChatFinder> chatFinder;

  public StatusMessageSenderProvider(javax.inject.Provider<ChatFinder> chatFinder) {
    this.chatFinder = chatFinder;
  }

  @Override
  public Object get() {
    ChatFinder chatFinder = this.chatFinder.get();
    return new StatusMessageSender(chatFinder);
  }
}
