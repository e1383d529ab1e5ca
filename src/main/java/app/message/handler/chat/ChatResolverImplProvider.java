package app.message.handler.chat;

import app.contact.cache.ContactRepository;

import n1.a.c;
import r1.a.a;
import y1.c.b.k.d;

/**
 * Builds a ChatMessageResolver, not a ChatResolverImpl, from the contact repository and room
 * registry on every call.
 */
public final class ChatResolverImplProvider implements c {
  public final a<ContactRepository> contactRepositoryProvider;
  public final a<d> roomRegistryProvider;
  public ChatResolverImplProvider(
      a<ContactRepository> contactRepositoryProvider,
      a<d> roomRegistryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.roomRegistryProvider = roomRegistryProvider;
  }

  @Override
  public Object get() {
    return new ChatMessageResolver(contactRepositoryProvider.get(), roomRegistryProvider.get());
  }
}
