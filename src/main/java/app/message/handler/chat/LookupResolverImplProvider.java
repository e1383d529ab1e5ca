/*
 * Dagger factory that, per get() call, builds a new LookupResolverImpl from a
 * ConversationRepository and a String id drawn from its providers at that moment.
 */
package app.message.handler.chat;

import app.conversation.ConversationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class LookupResolverImplProvider implements Factory {
  public final Provider<ConversationRepository> conversationRepositoryProvider;

  /**
   * The String this yields becomes the fixed id the built resolver looks up for every message.
   */
  public final Provider<String> conversationIdProvider;

  public LookupResolverImplProvider(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<String> conversationIdProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.conversationIdProvider = conversationIdProvider;
  }

  @Override
  public Object get() {
    return new LookupResolverImpl(conversationRepositoryProvider.get(), conversationIdProvider.get());
  }
}
