/*
 * Dagger factory that, per get() call, fetches a ContactRepository and a MultiUserChat from its
 * providers and hands both to a new ChatMessageResolver.
 */
package app.message.handler.chat;

import app.contact.cache.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.jivesoftware.smackx.muc.MultiUserChat;

public final class ChatResolverImplProvider implements Factory {
  public final Provider<ContactRepository> contactRepositoryProvider;
  /**
   * The MultiUserChat supplied here is passed straight through as the resolver's second
   * constructor argument.
   */
  public final Provider<MultiUserChat> roomRegistryProvider;
  public ChatResolverImplProvider(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<MultiUserChat> roomRegistryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.roomRegistryProvider = roomRegistryProvider;
  }

  @Override
  public Object get() {
    return new ChatMessageResolver(contactRepositoryProvider.get(), roomRegistryProvider.get());
  }
}
