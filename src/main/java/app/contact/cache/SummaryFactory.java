/*
 * Dagger factory that builds a ContactCache from the ContactRepository, the Logger2, a
 * ContentChangeNotifier and the XmppConnectionComponentService. The providers are stored at
 * construction and only resolved inside get().
 */
package app.contact.cache;

import app.connection.XmppConnectionComponentService;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryFactory implements Factory<ContactCache> {
  public final Provider<ContactRepository> rosterProvider;

  public final Provider<Logger2> accountProvider;

  public final Provider<ContentChangeNotifier> settingsProvider;

  public final Provider<XmppConnectionComponentService> reactionProvider;

  public SummaryFactory(
      Provider<ContactRepository> rosterProvider,
      Provider<Logger2> accountProvider,
      Provider<ContentChangeNotifier> settingsProvider,
      Provider<XmppConnectionComponentService> reactionProvider) {
    this.rosterProvider = rosterProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.reactionProvider = reactionProvider;
  }

  @Override
  public ContactCache get() {
    // Each call creates a new ContactCache; the argument order mirrors the field order and must
    // match the ContactCache constructor.
    return new ContactCache(rosterProvider.get(), accountProvider.get(), settingsProvider.get(), reactionProvider.get());
  }
}
