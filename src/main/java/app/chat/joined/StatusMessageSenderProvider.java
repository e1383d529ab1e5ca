package app.chat.joined;

/**
 * Builds a StatusMessageSender around the resolved ChatFinder.
 */
public final class StatusMessageSenderProvider implements n1.a.c {
  public final r1.a.a<ChatFinder> chatFinder;

  public StatusMessageSenderProvider(r1.a.a<ChatFinder> chatFinder) {
    this.chatFinder = chatFinder;
  }

  @Override
  public Object get() {
    ChatFinder chatFinder = this.chatFinder.get();
    return new StatusMessageSender(chatFinder);
  }
}
