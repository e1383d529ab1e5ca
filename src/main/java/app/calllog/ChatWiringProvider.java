/*
 * Dagger factory that wraps the MessageRepository from its provider in a new VoicemailIdUpdater
 * each time get() is called.
 */
package app.calllog;

import app.ack.db.MessageRepository;

public final class ChatWiringProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<MessageRepository> config;

  public ChatWiringProvider(javax.inject.Provider<MessageRepository> config) {
    this.config = config;
  }

  @Override
  public Object get() {
    MessageRepository messageRepository = config.get();
    return new VoicemailIdUpdater(messageRepository);
  }
}
