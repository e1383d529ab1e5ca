package app.engage.delivery;

import app.contact.cache.LocalContactService;

import n1.a.c;
import r1.a.a;

/**
 * Builds a ContactMatcher from the current LocalContactService on every get() call.
 */
public final class ChatResolverProvider implements c {
  public final a<LocalContactService> contactServiceProvider;

  public ChatResolverProvider(a<LocalContactService> contactServiceProvider) {
    this.contactServiceProvider = contactServiceProvider;
  }

  @Override
  public Object get() {
    return new ContactMatcher(contactServiceProvider.get());
  }
}
