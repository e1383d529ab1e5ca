/*
 * Dagger factory that builds a BookmarkService from seven injected providers. The constructor only
 * stores the providers, and nothing is resolved until get(). get() then asks each provider for an
 * instance and passes them positionally to the BookmarkService constructor, so every call yields a
 * new service.
 */
package app.bookmarks;

import app.chat.joined.ChatManager;
import app.chat.muc.MucConversationManager;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.presenter.PerformanceMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class SessionModelFactory implements Factory<BookmarkService> {
  public final Provider<t0> dbProvider;

  public final Provider<ConversationRepository> sessionProvider;

  public final Provider<LocalContactService> rosterProvider;

  public final Provider<MucConversationManager> membersProvider;

  public final Provider<ChatManager> policyProvider;

  public final Provider<PerformanceMonitor> prefsProvider;

  public final Provider<Logger2> configProvider;

  public SessionModelFactory(
      Provider<t0> dbProvider,
      Provider<ConversationRepository> sessionProvider,
      Provider<LocalContactService> rosterProvider,
      Provider<MucConversationManager> membersProvider,
      Provider<ChatManager> policyProvider,
      Provider<PerformanceMonitor> prefsProvider,
      Provider<Logger2> configProvider) {
    this.dbProvider = dbProvider;
    this.sessionProvider = sessionProvider;
    this.rosterProvider = rosterProvider;
    this.membersProvider = membersProvider;
    this.policyProvider = policyProvider;
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BookmarkService get() {
    // The argument order must match the BookmarkService constructor parameters; every provider has
    // a distinct type, so a mismatch fails to compile rather than silently swapping values.
    return new BookmarkService(dbProvider.get(), sessionProvider.get(), rosterProvider.get(), membersProvider.get(), policyProvider.get(), prefsProvider.get(), configProvider.get());
  }
}
