/*
 * Dagger factory returning a new ChatResolverImpl on each get(), built around the
 * ContactRepository its provider yields at that call.
 */
package app.message.handler.conversation;

import app.contact.cache.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatResolverImplProvider2 implements Factory {
  public final Provider<ContactRepository> contactRepositoryProvider;

  public ChatResolverImplProvider2(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public Object get() {
    return new ChatResolverImpl(contactRepositoryProvider.get());
  }
}
