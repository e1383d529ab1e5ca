/*
 * Dagger factory that, on each get() call, builds a new ContactMatcher from the
 * LocalContactService its provider supplies at that moment.
 */
package app.engage.delivery;

import app.contact.cache.LocalContactService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatResolverProvider implements Factory {
  public final Provider<LocalContactService> contactServiceProvider;

  public ChatResolverProvider(Provider<LocalContactService> contactServiceProvider) {
    this.contactServiceProvider = contactServiceProvider;
  }

  @Override
  public Object get() {
    return new ContactMatcher(contactServiceProvider.get());
  }
}
