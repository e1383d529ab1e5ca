/*
 * Dagger factory that, on each get(), builds a new ConversationIdResolver from a
 * ConversationRepository and a LocalContactService, both taken from providers at call time.
 */
package app.message.handler.conversation;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class LookupResolverProvider implements Factory {
  /**
   * Supplies the ConversationRepository, which goes in as the resolver's first constructor
   * argument; the LocalContactService goes second.
   */
  public final Provider<ConversationRepository> conversationResolverProvider;

  public final Provider<LocalContactService> localContactServiceProvider;

  public LookupResolverProvider(Provider<ConversationRepository> conversationResolverProvider,
      Provider<LocalContactService> localContactServiceProvider) {
    this.conversationResolverProvider = conversationResolverProvider;
    this.localContactServiceProvider = localContactServiceProvider;
  }

  @Override
  public Object get() {
    return new ConversationIdResolver(
        conversationResolverProvider.get(), localContactServiceProvider.get());
  }
}
