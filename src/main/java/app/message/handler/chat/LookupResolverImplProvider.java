package app.message.handler.chat;

import app.conversation.ConversationRepository;

import n1.a.c;
import r1.a.a;

/**
 * Reads the conversation id from its provider on each get() call, so each resolver is tied to the
 * id it received.
 */
public final class LookupResolverImplProvider implements c {
  public final a<ConversationRepository> conversationRepositoryProvider;

  public final a<String> conversationIdProvider;

  public LookupResolverImplProvider(
      a<ConversationRepository> conversationRepositoryProvider,
      a<String> conversationIdProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.conversationIdProvider = conversationIdProvider;
  }

  @Override
  public Object get() {
    return new LookupResolverImpl(conversationRepositoryProvider.get(), conversationIdProvider.get());
  }
}
