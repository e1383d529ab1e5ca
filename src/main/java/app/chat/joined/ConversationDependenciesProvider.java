package app.chat.joined;

import app.conversation.ConversationRepository;
import app.engage.delivery.LookupResolver;

public final class ConversationDependenciesProvider implements n1.a.c {
  public final r1.a.a<LookupResolver> lookupResolver;
  public final r1.a.a<ConversationRepository> conversationRepository;

  public ConversationDependenciesProvider(r1.a.a<LookupResolver> lookupResolver, r1.a.a<ConversationRepository> conversationRepository) {
    this.lookupResolver = lookupResolver;
    this.conversationRepository = conversationRepository;
  }

  @Override
  public Object get() {
    return new ConversationDependencies(this.lookupResolver.get(), this.conversationRepository.get());
  }
}
