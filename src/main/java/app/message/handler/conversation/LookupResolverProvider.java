package app.message.handler.conversation;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;

import n1.a.c;
import r1.a.a;

/**
 * Its get() returns a ConversationIdResolver built from the conversation repository and the local
 * contact service.
 */
public final class LookupResolverProvider implements c {
  public final a<ConversationRepository> conversationResolverProvider;

  public final a<LocalContactService> localContactServiceProvider;

  public LookupResolverProvider(a<ConversationRepository> conversationResolverProvider,
      a<LocalContactService> localContactServiceProvider) {
    this.conversationResolverProvider = conversationResolverProvider;
    this.localContactServiceProvider = localContactServiceProvider;
  }

  @Override
  public Object get() {
    return new ConversationIdResolver(
        conversationResolverProvider.get(), localContactServiceProvider.get());
  }
}
