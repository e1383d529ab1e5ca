package app.calllog;

import app.ack.db.MessageRepository;

/**
 * Provides a VoicemailIdUpdater over the MessageRepository.
 */
public final class ChatWiringProvider implements n1.a.c {
  public final r1.a.a<MessageRepository> config;

  public ChatWiringProvider(r1.a.a<MessageRepository> config) {
    this.config = config;
  }

  @Override
  public Object get() {
    MessageRepository messageRepository = config.get();
    return new VoicemailIdUpdater(messageRepository);
  }
}
