/*
 * Dagger factory for AvatarProvider that combines avatar URI helpers, content change
 * notifications, the ContactRepository, the LocalContactService, connection state and UriUtils.
 * Each get() resolves all six providers and passes them positionally into a new AvatarProvider.
 */
package app.contact.cache;

import app.connectivity.ConnectionStateSource;
import app.content.rx.ContentChangeNotifier;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRosterFactory implements Factory<AvatarProvider> {
  public final Provider<AvatarUriUtils> groupProvider;

  public final Provider<ContentChangeNotifier> accountProvider;

  public final Provider<ContactRepository> rosterProvider;

  public final Provider<LocalContactService> messageProvider;

  public final Provider<ConnectionStateSource> cacheProvider;

  public final Provider<UriUtils> preferencesProvider;

  public GroupRosterFactory(
      Provider<AvatarUriUtils> groupProvider,
      Provider<ContentChangeNotifier> accountProvider,
      Provider<ContactRepository> rosterProvider,
      Provider<LocalContactService> messageProvider,
      Provider<ConnectionStateSource> cacheProvider,
      Provider<UriUtils> preferencesProvider) {
    this.groupProvider = groupProvider;
    this.accountProvider = accountProvider;
    this.rosterProvider = rosterProvider;
    this.messageProvider = messageProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AvatarProvider get() {
    // Each call creates a separate AvatarProvider and the factory keeps no instance between calls,
    // so any sharing must come from how the providers are bound.
    return new AvatarProvider(groupProvider.get(), accountProvider.get(), rosterProvider.get(), messageProvider.get(), cacheProvider.get(), preferencesProvider.get());
  }
}
