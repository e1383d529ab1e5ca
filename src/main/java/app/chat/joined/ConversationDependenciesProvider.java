/*
 * Dagger factory that bundles a LookupResolver and a ConversationRepository into a new
 * ConversationDependencies on every get() call. Both are fetched inline in constructor order: the
 * resolver first, the repository second.
 */
package app.chat.joined;

import app.conversation.ConversationRepository;
import app.engage.delivery.LookupResolver;

public final class ConversationDependenciesProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<LookupResolver> lookupResolver;
  public final javax.inject.Provider<ConversationRepository> conversationRepository;

  public ConversationDependenciesProvider(javax.inject.Provider<LookupResolver> lookupResolver, javax.inject.Provider<ConversationRepository> conversationRepository) {
    this.lookupResolver = lookupResolver;
    this.conversationRepository = conversationRepository;
  }

  @Override
  public Object get() {
    return new ConversationDependencies(this.lookupResolver.get(), this.conversationRepository.get());
  }
}
