package app.message.handler.conversation;

import app.contact.cache.ContactRepository;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new ChatResolverImpl from the current contact repository on every get() call.
 */
public final class ChatResolverImplProvider2 implements c {
  public final a<ContactRepository> contactRepositoryProvider;

  public ChatResolverImplProvider2(a<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public Object get() {
    return new ChatResolverImpl(contactRepositoryProvider.get());
  }
}
